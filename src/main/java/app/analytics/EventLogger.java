package app.analytics;

import app.AdLog;
import app.ads.Strings;
import app.input.MotionEvents;

import android.os.Bundle;

import d.d.b.d_2;

public final class EventLogger {
    public static final EventLogger INSTANCE;

    static {
        EventLogger eventLogger = new EventLogger();
        INSTANCE = eventLogger;
    }

    public static void logTimestamp() {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), MotionEvents.formatDate(System.currentTimeMillis()));
        FacebookAnalytics.getLogger().logEvent(Strings.decode(""), bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logTimestamp();
    }

    public static void logEvent2(String str) {
        d_2.b(str, Strings.decode(""));
        AdLog.logError(Strings.decode(""), String.valueOf(str));
        FacebookAnalytics.getLogger().logEvent(str);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEvent(str);
    }

    public static void logKeyValueEvent(String str, String str2) {
        d_2.b(str, Strings.decode(""));
        d_2.b(str2, Strings.decode(""));
        AdLog.logError(Strings.decode(""), str + Strings.decode("") + str2);
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), str2);
        FacebookAnalytics.getLogger().logEvent(str, bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logKeyValueEvent(str, str2);
    }

    public static void logEventPair(String str, String str2) {
        logEventWithDetails(str, str2, "");
    }

    public static void logEventWithDetails(String str, String str2, String str3) {
        d_2.b(str, Strings.decode(""));
        d_2.b(str2, Strings.decode(""));
        d_2.b(str3, Strings.decode(""));
        AdLog.logWarn(Strings.decode(""), str + Strings.decode("") + str2 + Strings.decode("") + str3);
        FacebookAnalytics.logEventWithDetails(str, str2, str3);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEventWithDetails(str, str2, str3);
    }

    public static void logEventWithDetailsAndValue(String str, String str2, String str3, String str4, long j) {
        d_2.b(str, Strings.decode(""));
        d_2.b(str2, Strings.decode(""));
        d_2.b(str3, Strings.decode(""));
        d_2.b(str4, Strings.decode(""));
        AdLog.logInfo(Strings.decode(""), str + ' ' + str2 + Strings.decode("") + str3 + Strings.decode("") + str4);
        FacebookAnalytics.logEventWithDetailsAndValue(str2, str3, str4, j);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEventWithDetailsAndValue(str2, str3, str4, j);
    }

    // Flag 8 replaces the fourth text with an empty one, flag 16 replaces the value with -1.
    public static void logEventWithDefaults(String str, String str2, String str3, String str4, long j, int i) {
        if ((i & 8) != 0) {
            str4 = "";
        }
        if ((i & 16) != 0) {
            j = -1;
        }
        logEventWithDetailsAndValue(str, str2, str3, str4, j);
    }
}

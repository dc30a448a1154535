package app.analytics;

import app.ads.AdLog;
import app.ads.Strings;
import app.input.MotionEvents;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class EventLogger {
    public static final EventLogger INSTANCE;

    static {
        EventLogger eventLogger = new EventLogger();
        INSTANCE = eventLogger;
    }

    public static void logTimestamp() {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decrypt(""), MotionEvents.formatDate(System.currentTimeMillis()));
        FacebookAnalytics.getLogger().logEvent(Strings.decrypt(""), bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logTimestamp();
    }

    public static void logEvent2(String str) {
        Intrinsics.checkParameterIsNotNull(str, Strings.decrypt(""));
        AdLog.logError(Strings.decrypt(""), String.valueOf(str));
        FacebookAnalytics.getLogger().logEvent(str);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEvent(str);
    }

    public static void logKeyValueEvent(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str2, Strings.decrypt(""));
        AdLog.logError(Strings.decrypt(""), str + Strings.decrypt("") + str2);
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decrypt(""), str2);
        FacebookAnalytics.getLogger().logEvent(str, bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logKeyValueEvent(str, str2);
    }

    public static void logEventPair(String str, String str2) {
        logEventWithDetails(str, str2, "");
    }

    public static void logEventWithDetails(String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str2, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str3, Strings.decrypt(""));
        AdLog.logWarn(Strings.decrypt(""), str + Strings.decrypt("") + str2 + Strings.decrypt("") + str3);
        FacebookAnalytics.logEventWithDetails(str, str2, str3);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEventWithDetails(str, str2, str3);
    }

    public static void logEventWithDetailsAndValue(String str, String str2, String str3, String str4, long j) {
        Intrinsics.checkParameterIsNotNull(str, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str2, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str3, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str4, Strings.decrypt(""));
        AdLog.logInfo(Strings.decrypt(""), str + ' ' + str2 + Strings.decrypt("") + str3 + Strings.decrypt("") + str4);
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

/*
 * Fans each analytics event out to three sinks in order: a local AdLog line, the Facebook logger
 * and the Flurry agent. All entry points are static, and INSTANCE is only a singleton handle.
 * logEventPair and logEventWithDefaults fill in default arguments and funnel into the detailed
 * methods, which check for null before anything is sent.
 */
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
        // The time is read here and read again inside FlurryAnalytics.logTimestamp, so the two
        // services can receive slightly different timestamps.
        bundle.putString(Strings.decrypt(""), MotionEvents.formatDate(System.currentTimeMillis()));
        FacebookAnalytics.getLogger().logEvent(Strings.decrypt(""), bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logTimestamp();
    }

    public static void logEvent2(String name) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        AdLog.logError(Strings.decrypt(""), String.valueOf(name));
        FacebookAnalytics.getLogger().logEvent(name);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEvent(name);
    }

    public static void logKeyValueEvent(String name, String value) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(value, Strings.decrypt(""));
        // The local log line joins name and value with a fixed separator, while the Facebook
        // bundle and the Flurry map each carry value under a single fixed key.
        AdLog.logError(Strings.decrypt(""), name + Strings.decrypt("") + value);
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decrypt(""), value);
        FacebookAnalytics.getLogger().logEvent(name, bundle);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logKeyValueEvent(name, value);
    }

    public static void logEventPair(String category, String action) {
        // The label defaults to an empty text so the downstream null checks pass.
        logEventWithDetails(category, action, "");
    }

    public static void logEventWithDetails(String category, String action, String label) {
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        AdLog.logWarn(Strings.decrypt(""), category + Strings.decrypt("") + action + Strings.decrypt("") + label);
        FacebookAnalytics.logEventWithDetails(category, action, label);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEventWithDetails(category, action, label);
    }

    public static void logEventWithDetailsAndValue(String placement, String category, String action, String label, long value) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        // placement goes only into the local log line; neither Facebook nor Flurry receives it.
        AdLog.logInfo(Strings.decrypt(""), placement + ' ' + category + Strings.decrypt("") + action + Strings.decrypt("") + label);
        FacebookAnalytics.logEventWithDetailsAndValue(category, action, label, value);
        FlurryAnalytics flurryAnalytics = FlurryAnalytics.INSTANCE;
        FlurryAnalytics.logEventWithDetailsAndValue(category, action, label, value);
    }

    // Flag 8 replaces the fourth text with an empty one, flag 16 replaces the value with -1.
    public static void logEventWithDefaults(String placement, String category, String action, String label, long value, int flags) {
        // With flags 24 both branches run: a null label becomes "" before the null check in
        // logEventWithDetailsAndValue, and the value becomes -1. Without bit 8 the label passes
        // through unchanged, so a null label then fails that check.
        if ((flags & 8) != 0) {
            label = "";
        }
        if ((flags & 16) != 0) {
            value = -1;
        }
        logEventWithDetailsAndValue(placement, category, action, label, value);
    }
}

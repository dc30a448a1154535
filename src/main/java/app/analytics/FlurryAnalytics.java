/*
 * Sends the same event shapes to the Flurry agent, using ordered string maps where the Facebook
 * path uses Bundles. Detail events take their name from a choice made on the category, valued
 * events are named by the category, and the label is attached only for one specific action.
 */
package app.analytics;

import app.ads.Strings;
import app.input.MotionEvents;

import com.flurry.android.FlurryAgent;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FlurryAnalytics {
    public static final FlurryAnalytics INSTANCE;

    static {
        FlurryAnalytics flurryAnalytics = new FlurryAnalytics();
        INSTANCE = flurryAnalytics;
    }

    public static void logTimestamp() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The date text comes from MotionEvents.formatDate of the current time, which is read
        // independently of the Facebook timestamp.
        linkedHashMap.put(Strings.decrypt(""), MotionEvents.formatDate(System.currentTimeMillis()));
        FlurryAgent.logEvent(Strings.decrypt(""), linkedHashMap);
    }

    public static void logEvent(String name) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        FlurryAgent.logEvent(name);
    }

    public static void logKeyValueEvent(String name, String key) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(key, Strings.decrypt(""));
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The parameter named key is stored as the map value under a fixed key.
        linkedHashMap.put(Strings.decrypt(""), key);
        FlurryAgent.logEvent(name, linkedHashMap);
    }

    public static void logEventWithDetails(String category, String action, String label) {
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        // As in FacebookAnalytics, the category picks the event name but is not sent as a
        // parameter.
        String str = Strings.decrypt(Intrinsics.areEqual(category, Strings.decrypt("")) ? "" : "");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decrypt(""), action);
        if (Intrinsics.areEqual(action, Strings.decrypt(""))) {
            linkedHashMap.put(Strings.decrypt(""), label);
        }
        FlurryAgent.logEvent(str, linkedHashMap);
    }

    public static void logEventWithDetailsAndValue(String category, String action, String label, long value) {
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decrypt(""), action);
        if (Intrinsics.areEqual(action, Strings.decrypt(""))) {
            linkedHashMap.put(Strings.decrypt(""), label);
        }
        if (value != -1) {
            // Flurry parameters are strings, so the value is converted and 42 becomes "42". -1 is
            // skipped as the no-value marker, while 0 is kept.
            linkedHashMap.put(Strings.decrypt(""), String.valueOf(value));
        }
        FlurryAgent.logEvent(category, linkedHashMap);
    }
}

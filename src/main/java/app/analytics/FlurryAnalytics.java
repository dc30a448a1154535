package app.analytics;

import app.ads.Strings;
import app.input.MotionEvents;

import com.flurry.android.FlurryAgent;

import d.d.b.d_2;

import java.util.LinkedHashMap;

public final class FlurryAnalytics {
    public static final FlurryAnalytics INSTANCE;

    static {
        FlurryAnalytics flurryAnalytics = new FlurryAnalytics();
        INSTANCE = flurryAnalytics;
    }

    public static void logTimestamp() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decode(""), MotionEvents.formatDate(System.currentTimeMillis()));
        FlurryAgent.logEvent(Strings.decode(""), linkedHashMap);
    }

    public static void logEvent(String name) {
        d_2.b(name, Strings.decode(""));
        FlurryAgent.logEvent(name);
    }

    public static void logKeyValueEvent(String name, String key) {
        d_2.b(name, Strings.decode(""));
        d_2.b(key, Strings.decode(""));
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decode(""), key);
        FlurryAgent.logEvent(name, linkedHashMap);
    }

    public static void logEventWithDetails(String category, String action, String label) {
        d_2.b(category, Strings.decode(""));
        d_2.b(action, Strings.decode(""));
        d_2.b(label, Strings.decode(""));
        String str = Strings.decode(d_2.a(category, Strings.decode("")) ? "" : "");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decode(""), action);
        if (d_2.a(action, Strings.decode(""))) {
            linkedHashMap.put(Strings.decode(""), label);
        }
        FlurryAgent.logEvent(str, linkedHashMap);
    }

    public static void logEventWithDetailsAndValue(String category, String action, String label, long value) {
        d_2.b(category, Strings.decode(""));
        d_2.b(action, Strings.decode(""));
        d_2.b(label, Strings.decode(""));
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Strings.decode(""), action);
        if (d_2.a(action, Strings.decode(""))) {
            linkedHashMap.put(Strings.decode(""), label);
        }
        if (value != -1) {
            linkedHashMap.put(Strings.decode(""), String.valueOf(value));
        }
        FlurryAgent.logEvent(category, linkedHashMap);
    }
}

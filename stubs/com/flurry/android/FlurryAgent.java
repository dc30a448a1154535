// Stand-in for the Flurry analytics SDK's FlurryAgent (not served): no server is asked; the events
// logged are kept in order in events (name, parameters or null), where tests can read them.
package com.flurry.android;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every event goes into one static list shared by all tests, and nothing here clears it. Parameter
 * maps are stored by reference, so a caller's later changes show in what tests read.
 */
public final class FlurryAgent {
    public static final List<Map.Entry<String, Map<String, String>>> events = new ArrayList<>();

    public static void logEvent(String eventId) {
        logEvent(eventId, null);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, parameters));
    }
}

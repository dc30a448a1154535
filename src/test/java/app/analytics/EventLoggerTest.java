/*
 * Checks that every EventLogger call records one event in both AppEventsLogger.events and
 * FlurryAgent.events, in call order and with matching names and values. Both static lists are
 * cleared first, then four calls are made. names() reduces an event list to its keys and values()
 * reads the Bundle of one Facebook event by position. Facebook keeps numbers typed (15 arrives as
 * a Long) while the Flurry maps hold strings, so each side is checked in its own terms.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: each event EventLogger logs reaches both the Facebook and the Flurry stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    /**
     * Keeps only each entry's key in order, so the sequences from both loggers can be compared
     * with a single assertEquals.
     */
    private static List<String> names(List<? extends Map.Entry<String, ?>> events) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, ?> event : events) names.add(event.getKey());
        return names;
    }

    /**
     * Gathers every value in the Bundle of the Facebook event at index and drops the keys, because
     * the test only asks whether a value is present.
     */
    private static List<Object> values(int index) {
        Bundle bundle = AppEventsLogger.events.get(index).getValue();
        List<Object> values = new ArrayList<>();
        for (String key : bundle.keySet()) values.add(bundle.get(key));
        return values;
    }

    @Test
    public void eachEventReachesFacebookAndFlurry() {
        // Both lists are static and outlive one test, so they are emptied before any call;
        // otherwise indexes 1 to 3 below would point at older events.
        AppEventsLogger.events.clear();
        FlurryAgent.events.clear();
        EventLogger.logEvent2("open_home");
        EventLogger.logKeyValueEvent("ad_source", "mopub");
        EventLogger.logEventWithDetailsAndValue("splash", "load_time", "loaded", "", 15);
        EventLogger.logEventWithDefaults("splash", "load_fail", "failed", "no fill", 0, 16); // 16: no value

        List<String> sent = Arrays.asList("open_home", "ad_source", "load_time", "load_fail");
        assertEquals(sent, names(AppEventsLogger.events));
        assertEquals(sent, names(FlurryAgent.events));
        assertTrue(values(1).contains("mopub"));
        assertTrue(FlurryAgent.events.get(1).getValue().containsValue("mopub"));
        // The number 15 reaches Facebook as the Long 15 but Flurry as the string "15".
        assertTrue(values(2).contains(15L));
        assertTrue(FlurryAgent.events.get(2).getValue().containsValue("15"));
        assertTrue(values(3).contains("failed"));
        // The failure event carries its detail string but no 0L value.
        assertFalse(values(3).contains(0L));
        assertTrue(FlurryAgent.events.get(3).getValue().containsValue("failed"));
    }
}

// Stand-in for the Facebook AppEvents SDK's AppEventsLogger (not served): no server is asked; the
// events logged are kept in order in events (name, parameters or null), where tests can read them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * newLogger ignores the context and returns a new logger each time. All loggers append to one
 * static list that nothing here clears, so tests must clear it themselves or they will see earlier
 * tests' events. Bundles are stored by reference.
 */
public final class AppEventsLogger {
    public static final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, parameters));
    }
}

// Stand-in for the Flurry remote config SDK's FlurryConfig (not served): no server is asked; it
// answers the values set on this machine with setValue, and the caller's default otherwise.
package com.flurry.android;

import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide instance keeps an in-memory map that lasts across tests unless it is
 * overwritten. Values are stored as strings and parsed on every read. A non-numeric value makes
 * getInt throw NumberFormatException, and getBoolean gives false for anything but "true" in any
 * case. A key set to null makes getString return null, not the default. No fetch or activation
 * step is needed.
 */
public final class FlurryConfig {
    private static final FlurryConfig instance = new FlurryConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FlurryConfig getInstance() {
        return instance;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return values.containsKey(key) ? Integer.parseInt(values.get(key)) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return values.containsKey(key) ? Boolean.parseBoolean(values.get(key)) : defaultValue;
    }
}

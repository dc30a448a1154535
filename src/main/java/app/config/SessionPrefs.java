/*
 * Stores strings in one SharedPreferences file under keys that end with the current date, so each
 * value is visible only on the day it was written and counters effectively restart daily. init
 * must run first to set prefs. After that, every read and write first checks whether the date has
 * moved past the one captured when the class loaded, and if so deletes all keys not ending in
 * today's date.
 */
package app.config;

import app.ads.AdLog;
import app.ads.Strings;
import app.input.MotionEvents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SessionPrefs {
    public static SharedPreferences prefs;
    public static final SessionPrefs instance = new SessionPrefs();
    /**
     * Captured once at class load and never updated, so while the current date differs from it,
     * every getString and putString2 call repeats the stale-key scan.
     */
    public static final String sessionDate = MotionEvents.formatDate(System.currentTimeMillis());

    // keys end with the date they were written on; keys of other days are removed
    private static void clearStaleKeys() {
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decrypt(""));
        }

        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences preferences = prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decrypt(""));
        }

        Map prefMap = preferences.getAll();
        Intrinsics.checkExpressionValueIsNotNull(prefMap, Strings.decrypt(""));
        // Keys are copied out before removal, and removals are batched on one editor and applied
        // once at the end.
        ArrayList staleKeys = new ArrayList(prefMap.size());
        Iterator entryIterator = prefMap.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            staleKeys.add((String) entry.getKey());
        }

        Iterator keyIterator = ((ArrayList)staleKeys).iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(key, Strings.decrypt(""));
            // Each key is compared against the date at this moment, not sessionDate, so a key
            // written yesterday is removed while today's survive.
            if (!StringsKt.endsWith(key, MotionEvents.formatDate(System.currentTimeMillis()), false)) {
                AdLog.logError(Strings.decrypt(""), Strings.decrypt("") + key);
                editor.remove(key);
            }
        }

        editor.apply();
    }

    private static void checkSession() {
        if (!Intrinsics.areEqual(sessionDate, MotionEvents.formatDate(System.currentTimeMillis()))) {
            clearStaleKeys();
        }

    }

    public static String getString(String name, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(defaultValue, Strings.decrypt(""));
        checkSession();
        SharedPreferences preferences = prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decrypt(""));
        }

        // A value stored under yesterday's key is not found here, so the default comes back after
        // the date changes.
        String value = preferences.getString(name + "" + MotionEvents.formatDate(System.currentTimeMillis()), defaultValue);
        if (value == null)
            Intrinsics.throwNpe();

        return value;
    }

    public static void putString2(String name, String value) {
        Intrinsics.checkParameterIsNotNull(name, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(value, Strings.decrypt(""));
        checkSession();
        SharedPreferences preferences = prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decrypt(""));
        }

        preferences.edit().putString(name + "" + MotionEvents.formatDate(System.currentTimeMillis()), value).apply();
    }

    public static void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decrypt(""));
        // Mode 0 is Context.MODE_PRIVATE; the scan right after opening drops entries from earlier
        // days.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Strings.decrypt(""), 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, Strings.decrypt(""));
        prefs = sharedPreferences;
        clearStaleKeys();
    }
}

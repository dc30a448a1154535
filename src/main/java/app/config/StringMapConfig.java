/*
 * Kotlin property delegate that reads a map of string keys to integers from FlurryConfig as a JSON
 * object under the property's name and parses it with Gson. A successful parse is copied into the
 * held map, which is what getValue returns when the key is absent or the lookup or parse throws.
 */
package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StringMapConfig {
    public HashMap<String, Integer> map;

    public StringMapConfig() {
        this(new HashMap());
    }

    private StringMapConfig(HashMap<String, Integer> map) {
        Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
        this.map = map;
    }

    public final HashMap<String, Integer> getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        HashMap value = this.map;

        try {
            String jsonString = FlurryConfig.getInstance().getString(property.getName(), (String)null);
            if (jsonString != null) {
                Type type = (new StringMapConfig.MapType()).getType();
                Object jsonValue = (new Gson()).fromJson(jsonString, type);
                Intrinsics.checkExpressionValueIsNotNull(jsonValue, Strings.decrypt(""));
                // Example: JSON {"a":2} gives a one-entry map that replaces the held map's
                // contents; a value Gson cannot read as Integer makes fromJson throw, and the held
                // map is returned.
                value = (HashMap) jsonValue;

                try {
                    this.map.clear();
                    this.map.putAll(value);
                } catch (Throwable internalThrowable) {
                }
            }

            return value;
        } catch (Throwable apiThrowable) {
            return value;
        }
    }

    public final void setValue(Object thisRef, KProperty<?> property, HashMap<String, Integer> value) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(value, Strings.decrypt(""));
        // The caller's map is kept by reference, so a later successful getValue clears and refills
        // that same object.
        this.map = value;
    }

    /**
     * Carries HashMap<String, Integer> to Gson through the generic superclass.
     */
    private static final class MapType extends TypeToken<HashMap<String, Integer>> {
        MapType() {
        }
    }
}

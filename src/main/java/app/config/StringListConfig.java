/*
 * Kotlin property delegate that reads a string list from FlurryConfig as a JSON array under the
 * property's name, parsed with Gson. Each successful parse is also copied into the held list,
 * which becomes the fallback when the key is absent or a later lookup or parse throws.
 */
package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StringListConfig {
    public ArrayList<String> list;

    public StringListConfig() {
        this(new ArrayList());
    }

    private StringListConfig(ArrayList<String> list) {
        Intrinsics.checkParameterIsNotNull(list, Strings.decrypt(""));
        this.list = list;
    }

    public final ArrayList<String> getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        ArrayList value = this.list;

        try {
            String jsonString = FlurryConfig.getInstance().getString(property.getName(), (String)null);
            if (jsonString != null) {
                Object jsonValue = (new Gson()).fromJson(jsonString, (new StringListConfig.ListType()).getType());
                Intrinsics.checkExpressionValueIsNotNull(jsonValue, Strings.decrypt(""));
                // value changes only after a non-null parse, so a throw from fromJson or from the
                // null check still returns the held list.
                value = (ArrayList) jsonValue;

                try {
                    this.list.clear();
                    this.list.addAll(value);
                } catch (Throwable internalThrowable) {
                }
            }

            return value;
        } catch (Throwable apiThrowable) {
            return value;
        }
    }

    /**
     * TypeToken subclass that keeps ArrayList<String> in its generic superclass, which Gson needs
     * because a plain class literal loses the element type.
     */
    private static final class ListType extends TypeToken<ArrayList<String>> {
        ListType() {
        }
    }
}

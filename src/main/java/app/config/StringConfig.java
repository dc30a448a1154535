/*
 * Kotlin property delegate for a string remote setting that reads FlurryConfig by property name
 * and falls back to a local value set at construction or by setValue.
 */
package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StringConfig {
    public String value;

    public StringConfig(String value) {
        Intrinsics.checkParameterIsNotNull(value, Strings.decrypt(""));
        this.value = value;
    }

    public final String getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        String ret;
        try {
            ret = FlurryConfig.getInstance().getString(property.getName(), this.value);
            // A null from FlurryConfig fails this check and throws, and the catch below turns that
            // into the local value, so a null from the lookup is not passed on.
            Intrinsics.checkExpressionValueIsNotNull(ret, Strings.decrypt(""));
            return ret;
        } catch (Throwable t) {
            return this.value;
        }
    }

    public final void setValue(Object thisRef, KProperty<?> property, String value) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(value, Strings.decrypt(""));
        this.value = value;
    }
}

/*
 * Kotlin property delegate for a boolean remote setting: reads use the property's name as the
 * FlurryConfig key and fall back to a locally held value, which setValue replaces without touching
 * the remote side.
 */
package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BooleanConfig {
    public boolean value;

    public BooleanConfig() {
        this.value = false;
    }

    public final Boolean getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        try {
            return FlurryConfig.getInstance().getBoolean(property.getName(), this.value);
        } catch (Throwable t) {
            return this.value;
        }
    }

    public final void setValue(Object thisRef, KProperty<?> property, boolean value) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        this.value = value;
    }
}

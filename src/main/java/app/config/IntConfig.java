/*
 * Kotlin property delegate for an integer remote setting, keyed in FlurryConfig by the property
 * name, with the constructor value as fallback.
 */
package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class IntConfig {
    public int value;

    public IntConfig(int value) {
        this.value = value;
    }

    public final Integer getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        try {
            return FlurryConfig.getInstance().getInt(property.getName(), this.value);
        } catch (Throwable t) {
            return this.value;
        }
    }

    /**
     * Changes only the local fallback returned when the remote lookup throws or has no value.
     */
    public final void setValue(Object thisRef, KProperty<?> property, int value) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        this.value = value;
    }
}

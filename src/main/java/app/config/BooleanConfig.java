package app.config;

import app.ads.Strings;

import com.flurry.android.FlurryConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanConfig {
    public boolean value;

    public BooleanConfig() {
        this.value = false;
    }

    public final Boolean getValue(Object thisRef, d.g.g<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        try {
            return FlurryConfig.getInstance().getBoolean(property.f(), this.value);
        } catch (Throwable t) {
            return this.value;
        }
    }

    public final void setValue(Object thisRef, d.g.g<?> property, boolean value) {
        Intrinsics.checkParameterIsNotNull(thisRef, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Strings.decrypt(""));
        this.value = value;
    }
}

/*
 * Sends events to Facebook's AppEventsLogger, which is built lazily the first time getLogger is
 * called. Two event shapes are supported: a detail event whose name is derived from the category,
 * and a valued event named by the category itself. Both put action into a Bundle and add label
 * only for one specific action.
 */
package app.analytics;

import app.ads.AdsManager;
import app.ads.Strings;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FacebookAnalytics {

    public static final Lazy loggerLazy;
    public static final KProperty[] delegatedProperties;
    public static final FacebookAnalytics INSTANCE;

    static {
        FacebookAnalytics analytics = new FacebookAnalytics();
        INSTANCE = analytics;

        final String str = Strings.decrypt("");

        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FacebookAnalytics.class), str, Strings.decrypt("")))};
        delegatedProperties = properties;
        // Kotlin's lazy defaults to synchronized initialization, so concurrent first calls build a
        // single logger; the application returned by AdsManager must be available by the first
        // getLogger call.
        loggerLazy = LazyKt.lazy(LoggerFactory.INSTANCE);
    }

    public static AppEventsLogger getLogger() {
        return (AppEventsLogger) loggerLazy.getValue();
    }

    public static void logEventWithDetails(String category, String action, String label) {
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        Bundle bundle = new Bundle();
        // Here the category only selects the event name and is not put in the bundle.
        String str = Strings.decrypt(Intrinsics.areEqual(category, Strings.decrypt("")) ? "" : "");
        bundle.putString(Strings.decrypt(""), action);
        if (Intrinsics.areEqual(action, Strings.decrypt(""))) {
            // The label is sent only when action equals one fixed text; for any other action it is
            // dropped.
            bundle.putString(Strings.decrypt(""), label);
        }
        getLogger().logEvent(str, bundle);
    }

    public static void logEventWithDetailsAndValue(String category, String action, String label, long value) {
        Intrinsics.checkParameterIsNotNull(category, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(action, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decrypt(""));
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decrypt(""), action);
        if (Intrinsics.areEqual(action, Strings.decrypt(""))) {
            bundle.putString(Strings.decrypt(""), label);
        }
        // -1 means no value, while 0 and every other number is sent. For example,
        // logEventWithDefaults with flags 24 yields -1, so no long is added.
        if (value != -1) {
            bundle.putLong(Strings.decrypt(""), value);
        }
        getLogger().logEvent(category, bundle);
    }

    public static final class LoggerFactory extends Lambda implements Function0 {
        public static final LoggerFactory INSTANCE;

        static {
            LoggerFactory factory = new LoggerFactory();
            INSTANCE = factory;
        }

        public LoggerFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return AppEventsLogger.newLogger(AdsManager.getApplication());
        }
    }
}

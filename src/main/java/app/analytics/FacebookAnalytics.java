package app.analytics;

import app.ads.AdsManager;
import app.ads.Strings;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import d.d.b.d_2;
import d.d.b.k;
import d.d.b.m;
import d.e_2;
import d.f_2;
import d.g.g;

public final class FacebookAnalytics {

    public static final e_2 loggerLazy;
    public static final g[] delegatedProperties;
    public static final FacebookAnalytics INSTANCE;

    static {
        FacebookAnalytics analytics = new FacebookAnalytics();
        INSTANCE = analytics;

        final String str = Strings.decode("");

        g[] properties = new g[]{m.a(new k(m.a(FacebookAnalytics.class), str, Strings.decode("")))};
        delegatedProperties = properties;
        loggerLazy = f_2.a(LoggerFactory.INSTANCE);
    }

    public static AppEventsLogger getLogger() {
        return (AppEventsLogger) loggerLazy.a();
    }

    public static void logEventWithDetails(String category, String action, String label) {
        d_2.b(category, Strings.decode(""));
        d_2.b(action, Strings.decode(""));
        d_2.b(label, Strings.decode(""));
        Bundle bundle = new Bundle();
        String str = Strings.decode(d_2.a(category, Strings.decode("")) ? "" : "");
        bundle.putString(Strings.decode(""), action);
        if (d_2.a(action, Strings.decode(""))) {
            bundle.putString(Strings.decode(""), label);
        }
        getLogger().logEvent(str, bundle);
    }

    public static void logEventWithDetailsAndValue(String category, String action, String label, long value) {
        d_2.b(category, Strings.decode(""));
        d_2.b(action, Strings.decode(""));
        d_2.b(label, Strings.decode(""));
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), action);
        if (d_2.a(action, Strings.decode(""))) {
            bundle.putString(Strings.decode(""), label);
        }
        if (value != -1) {
            bundle.putLong(Strings.decode(""), value);
        }
        getLogger().logEvent(category, bundle);
    }

    public static final class LoggerFactory extends d.d.b.e_2 implements d.d.a.a_2 {
        public static final LoggerFactory INSTANCE;

        static {
            LoggerFactory factory = new LoggerFactory();
            INSTANCE = factory;
        }

        public LoggerFactory() {
            super(0);
        }

        @Override
        public final Object a() {
            return AppEventsLogger.newLogger(AdsManager.getApplication());
        }
    }
}

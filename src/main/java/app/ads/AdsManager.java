/*
 * Sets up the app's ads when the Application starts. It keeps the Application and the resumed
 * activity in static fields and loads the remote ad config from a raw resource. From that config
 * it builds the display source (AdManager) and the Facebook source. Each source's ad unit lists,
 * priority, load limit and caps come from the config, keyed by the source's tag, before both go
 * into AdQueue's source list and a preload starts. Other code reads the static getters, so start
 * must run before any ad call.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import app.ads.api.AdController;
import app.ads.display.AdManager;
import app.ads.facebook.FacebookAdManager;
import app.config.RemoteConfig;
import app.config.SessionPrefs;

import com.quateren.cut.R;

import java.util.Map;

/** The ads' entry point: the application, the resumed activity, the remote config and the ad sources. */
public final class AdsManager {
    public static final AdsManager INSTANCE = new AdsManager();
    public static Application application;
    /**
     * Null until an activity resumes, and null again once that activity is destroyed.
     */
    public static Activity topActivity;
    /**
     * Null before start runs; ADAdapter reads the interstitial time-out from it.
     */
    public static RemoteConfig adConfig;

    public static Application getApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static RemoteConfig getAdConfig() {
        return adConfig;
    }

    // called from the Application's onCreate
    public static void start(Application app) {
        application = app;
        SessionPrefs.init(app);
        // the resumed activity is the one the interstitials are shown over
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compared by identity, so destroying an older activity does not clear a newer one
                // that has since resumed.
                if (topActivity == activity) topActivity = null;
            }
        });
        adConfig = RemoteConfig.Loader.loadRaw(R.raw.ads_config);

        AdManager display = new AdManager();
        // The config's lists are appended to whatever the new source already holds.
        display.getLoadedAdIds().addAll(adConfig.getTags());
        display.deniedNames.addAll(adConfig.getEventNames());
        display.getFailedAdIds().addAll(adConfig.getUserIds());
        FacebookAdManager facebook = new FacebookAdManager();
        facebook.getLoadedAdIds().addAll(adConfig.getSections());
        facebook.secondaryIds.addAll(adConfig.getKeywords());
        facebook.getFailedAdIds().addAll(adConfig.getExceptions());

        // a new start replaces the sources and the resumed activity of an earlier one
        AdQueue.getSources().clear();
        AdQueue.setCurrentSource(null);
        // Reset after registering the tracker, so no activity from an earlier start is kept; the
        // next resume sets it again.
        topActivity = null;
        // This order fixes the list order: display first, then facebook.
        for (AdController source : new AdController[]{display, facebook}) {
            // Example: a priority map holding 3 under the source's tag gives 3; without the tag
            // the source keeps its own priority.
            source.setPriority(valueFor(adConfig.getPriorityByKey(), source, source.getPriority()));
            source.setMaxLoads(valueFor(adConfig.getWeightsByKey(), source, source.getMaxLoads()));
            // The same limits entry sets both caps; -1 is used when the tag has none.
            source.setFrequencyCap(valueFor(adConfig.getLimitsByKey(), source, -1));
            source.setDailyCap(valueFor(adConfig.getLimitsByKey(), source, -1));
            AdQueue.getSources().add(source);
        }
        // Runs only after the list is refilled, so the preload draws from the new sources;
        // topActivity is still null at this point.
        AdQueue.preloadAds();
    }

    // the config's value for the source's tag, or the given default
    private static int valueFor(Map<String, Integer> values, AdController source, int defaultValue) {
        // The value is unboxed only after the null check, so a missing tag falls back to the
        // default instead of throwing.
        Integer value = values.get(source.getTag());
        return value != null ? value : defaultValue;
    }
}

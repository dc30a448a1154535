/*
 * Connects screens to the ad queue. Banners go to AdQueue.showAd, which hands the loaded view back
 * to be shown. An interstitial step picks a source, then waits through a TimedReport for an ad
 * until the config's time-out. The user's action runs after the ad is dismissed, or straight away
 * on failure or time-out, and each of these paths starts a new preload.
 */
package com.cut.photo.paste.lagztnicai;

import android.view.ViewGroup;

import app.ads.AdListener2;
import app.ads.AdQueue;
import app.ads.AdsManager;
import app.ads.LoadCallback;
import app.ads.TimedReport;
import app.ads.api.AdController;
import app.config2.InterstitialAd2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the screens call: banners into their containers, and interstitial steps before an action. */
public final class ADAdapter {
    // loads a banner or native ad for the placement and adds it to the container; on failure it stays empty
    public static void loadBanner(String placement, ADSize size, ViewGroup container) {
        AdQueue.INSTANCE.showAd(placement, size, container, new LoadCallback() {
            @Override
            public boolean onLoaded(InterstitialAd2 ad) {
                // Shown right away; returning true tells the queue that the ad was taken.
                ad.show();
                return true;
            }

            @Override
            public void onLoadFailed(int code, String message) {
            }
        });
    }

    // shows an interstitial for the placement, then runs the action when it is dismissed; the action
    // runs at once when no ad can be had or the time-out passes
    public static void showThenDoSth(String placement, final Function0<?> action) {
        AdController source = AdQueue.INSTANCE.selectSource(placement, AdQueue.getSources());
        // No source passes its checks, so the action runs without an ad and a preload is still
        // started for the next step.
        if (source == null) {
            action.invoke();
            AdQueue.preloadAds();
            return;
        }
        // Example: a time-out of 2 seconds gives 2000 ms; the 1000L keeps the product a long.
        long timeoutMillis = AdsManager.getAdConfig().getTimeoutSeconds() * 1000L;
        TimedReport report = new TimedReport(placement, new AdListener2() {
            @Override
            public void onLoaded(InterstitialAd2 ad) {
                // The action waits for dismissal, so the screen changes only after the ad closes,
                // and the preload that follows readies the next step's ad.
                ad.setDismissCallback(() -> {
                    action.invoke();
                    AdQueue.preloadAds();
                    return Unit.INSTANCE;
                });
                ad.show();
            }

            @Override
            public void onLoadFailed(int code, String message) {
                action.invoke();
                AdQueue.preloadAds();
            }
        }, timeoutMillis);
        // Asks the chosen source for an interstitial, giving the TimedReport at most timeoutMillis
        // to receive it.
        AdQueue.scheduleInterstitial(placement, source, report, timeoutMillis);
    }

    // true when a source holds a loaded interstitial
    public static boolean isReadyForAd() {
        // With an empty source list the loop does not run and the method returns false.
        for (AdController source : AdQueue.getSources()) {
            if (source.isLoaded()) return true;
        }
        return false;
    }
}

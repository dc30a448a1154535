/*
 * Wraps a loaded Facebook InterstitialAd for a placement so the ad queue can show it and learn
 * when it is displayed, clicked and dismissed. The constructor installs one listener on the ad.
 * That listener logs each event under the placement id and runs the matching callback field once,
 * clearing it so a repeated report does nothing more. Dismissal also destroys the ad on the main
 * thread after the dismiss callback has run, so one wrapper serves one showing. show() only posts
 * the show call, so callbacks must be in place before the ad is displayed.
 */
package app.ads.facebook;

import app.ads.Strings;
import app.analytics.EventLogger;
import app.config.CallCounter;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A loaded Facebook interstitial handed on by FacebookAdManager; show() shows it. */
public final class FacebookInterstitial implements InterstitialAd2 {
    public final String placementId;
    public final InterstitialAd interstitial;
    /**
     * Counts displays per placement, under a key made of a prefix and the placement id.
     */
    public final CallCounter tracker;
    /**
     * One-shot callbacks: each listener event takes its own and clears it.
     */
    public Function0<Unit> dismissCallback;
    public Function0<Unit> shownCallback;
    public Function0<Unit> clickedCallback;

    public FacebookInterstitial(String placementId, InterstitialAd interstitial, CallCounter tracker) {
        this.placementId = placementId;
        this.interstitial = interstitial;
        this.tracker = tracker;
        this.interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                EventLogger.logEventWithDefaults(FacebookInterstitial.this.placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                EventLogger.logEventPair(FacebookInterstitial.this.placementId, Strings.decrypt(""));
                // Counted when the ad is displayed, not when it loads, so only ads that were shown
                // add to the placement's count.
                FacebookInterstitial.this.tracker.increment(Strings.decrypt("") + FacebookInterstitial.this.placementId);
                // Read into a local before invoking and cleared afterwards, so the callback runs
                // at most once even if the ad reports the display again.
                Function0<Unit> callback = shownCallback;
                if (callback != null) {
                    callback.invoke();
                }
                shownCallback = null;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                EventLogger.logEventWithDefaults(FacebookInterstitial.this.placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                EventLogger.logEventPair(FacebookInterstitial.this.placementId, Strings.decrypt(""));
                Function0<Unit> callback = dismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
                // Cleared before the destroy is posted, so a second dismissal report cannot rerun
                // the action.
                dismissCallback = null;
                // The dismissed interstitial is done with.
                MainThreadRunner.postTask(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        FacebookInterstitial.this.interstitial.destroy();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                EventLogger.logEventWithDefaults(FacebookInterstitial.this.placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                EventLogger.logEventPair(FacebookInterstitial.this.placementId, Strings.decrypt(""));
                Function0<Unit> callback = clickedCallback;
                if (callback != null) {
                    callback.invoke();
                }
                clickedCallback = null;
            }

            // Load outcomes are not handled here; the wrapper receives the ad already loaded.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    @Override
    public void show() {
        // Posted to the main thread, so show returns before the ad is on screen and may be called
        // from any thread.
        MainThreadRunner.postTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FacebookInterstitial.this.interstitial.show();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setDismissCallback(Function0<Unit> callback) {
        // Replaces any earlier callback; only the next dismissal runs it.
        this.dismissCallback = callback;
    }

    @Override
    public Function0<Unit> getShownCallback() {
        return this.shownCallback;
    }

    @Override
    public void clearShownCallback() {
        this.shownCallback = null;
    }

    @Override
    public Function0<Unit> getClickedCallback() {
        return this.clickedCallback;
    }

    @Override
    public void clearClickedCallback() {
        this.clickedCallback = null;
    }
}

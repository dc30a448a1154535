/*
 * Receives the result of one loadInterstitial preload and writes it into the AdManager's shared
 * fields. On success the ad becomes the manager's cached interstitial, and any waiting
 * showInterstitial callback receives it. On failure the waiting callback gets the error. If nobody
 * waits, another load is scheduled 30 seconds later with the attempt number raised by one.
 */
package app.ads.display;

import app.ads.Strings;
import app.analytics.EventLogger;
import app.input.MainThreadRunner;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryInterstitialListener implements MoPubInterstitial.InterstitialAdListener{
    public final AdManager manager;
    public final MoPubInterstitial loadingAd;
    public final String adId;
    public final int attempt;

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {}
    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {}
    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {}

    @Override
    public void onInterstitialLoaded(MoPubInterstitial loadedAd) {
        EventLogger.logEventWithDefaults(Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
        AdManager adManager = this.manager;
        // The cache and flags are set before the waiting callback runs, because its handler clears
        // interstitial and adReady when the caller takes the ad; doing it the other way round
        // would leave a taken ad cached.
        adManager.interstitial = loadingAd;
        adManager.readyTimeMillis = System.currentTimeMillis();
        adManager.adReady = true;
        // Cleared so a later loadInterstitial or showInterstitial no longer treats a load as
        // running.
        adManager.isLoading = false;
        Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> callback = this.manager.pendingCallback;
        if (callback != null) {
            callback.invoke(loadingAd, null);
        }
        // Cleared after the call so each waiting caller gets one answer.
        manager.pendingCallback = null;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial failedAd, MoPubErrorCode errorCode) {
        // Cleared first so the scheduled retry passes loadInterstitial's isLoading check.
        manager.isLoading = false;
        String message;
        if (errorCode != null) {
            message = errorCode.toString();
            EventLogger.logEventWithDefaults(Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), message, 0L, 16);
        } else {
            EventLogger.logEventWithDefaults(Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 0L, 16);
        }

        if (manager.pendingCallback != null) {
            Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> callback = this.manager.pendingCallback;
            if (callback != null) {
                // A null errorCode reaches the handler, which reports it as code 0.
                callback.invoke(null, errorCode);
            }
            manager.pendingCallback = null;
        } else {
            // Nobody is waiting for this ad: try again in 30 seconds.
            manager.pendingRetry = MainThreadRunner.postDelayedTask(30000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Starting from 0, failures lead to calls with 1 and 2; a call with 3 does
                    // nothing, so the chain stops.
                    manager.loadInterstitial(adId, attempt + 1);
                    return Unit.INSTANCE;
                }
            });
        }

    }

    /**
     * One listener is made per preload and carries the ad, id and attempt number of that load.
     */
    public RetryInterstitialListener(AdManager manager, MoPubInterstitial loadingAd, String adId, int attempt) {
        this.manager = manager;
        this.loadingAd = loadingAd;
        this.adId = adId;
        this.attempt = attempt;
    }
}

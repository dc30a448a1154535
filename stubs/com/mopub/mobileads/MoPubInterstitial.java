// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubInterstitial): no network; a load answered on
// the main looper fills for a non-blank ad unit id and reports NO_FILL for a blank one; show() reports
// shown, then dismissed; destroy() ends the ad.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * ready gates show. It turns true only when a posted load succeeds, and show clears it, so each
 * load allows one show. The activity argument is ignored. A load or show task that finds the ad
 * destroyed or without a listener does nothing. destroy also removes every pending task from this
 * ad's handler, so no callback arrives after it. show posts the shown callback, and that task
 * posts dismissed for a later looper turn. onInterstitialClicked is never called.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            } else {
                ready = true;
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        handler.post(() -> {
            if (destroyed || listener == null) return;
            listener.onInterstitialShown(this);
            handler.post(() -> {
                if (!destroyed && listener != null) listener.onInterstitialDismissed(this);
            });
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}

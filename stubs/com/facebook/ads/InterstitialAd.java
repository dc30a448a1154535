// Stand-in for the Facebook Audience Network SDK (not served): no server is asked. A load reports
// loaded for a non-blank placement id and a no-fill error for a blank one; show() reports the ad
// displayed, then dismissed. All callbacks come on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loaded, shown and destroyed flags gate every call. loadAd posts one task to the main looper;
 * when that task runs, a destroyed ad or a missing listener drops the result silently. show()
 * works once per ad and only after a load result was delivered. It sets shown at once, so
 * isAdInvalidated is true immediately. It then posts displayed and impression together, and that
 * task posts dismissed for a later looper turn. destroy only clears flags, and the display
 * callbacks don't check it. onAdClicked is never called.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placementId == null || placementId.trim().isEmpty()) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    /** A shown or destroyed interstitial can't be shown again. */
    public boolean isAdInvalidated() {
        return destroyed || shown;
    }

    public boolean show() {
        if (!loaded || isAdInvalidated()) {
            return false;
        }
        shown = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

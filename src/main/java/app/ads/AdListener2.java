/*
 * Carries the outcome of a timed interstitial request back to the screen step that asked for it.
 */
package app.ads;

import app.config2.InterstitialAd2;

/** What TimedReport hands on: the loaded ad, or the failure (code -1 when the time-out passed). */
public interface AdListener2 {
    void onLoaded(InterstitialAd2 ad);

    void onLoadFailed(int code, String message);
}

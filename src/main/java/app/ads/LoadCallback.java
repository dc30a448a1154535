/*
 * Lets AdQueue's loads report a loaded ad or a failure code back.
 */
package app.ads;

import app.config2.InterstitialAd2;

/** The result of one ad load: the loaded ad (true when it was taken), or the failure. */
public interface LoadCallback {
    boolean onLoaded(InterstitialAd2 ad);

    void onLoadFailed(int code, String message);
}

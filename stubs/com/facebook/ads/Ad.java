// Stand-in for the Facebook Audience Network SDK (not served): an ad that loads and can be destroyed.
package com.facebook.ads;

/**
 * Implemented by InterstitialAd and NativeAdBase, which share these two calls.
 */
public interface Ad {
    void loadAd();

    void destroy();
}

// Stand-in for the Facebook Audience Network SDK (not served): the callbacks of a NativeAd or NativeBannerAd.
package com.facebook.ads;

/**
 * NativeAdBase calls onError, onAdLoaded, onAdClicked and onLoggingImpression; the stubs never
 * call onMediaDownloaded.
 */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

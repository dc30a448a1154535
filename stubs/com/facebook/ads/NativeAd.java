// Stand-in for the Facebook Audience Network SDK (not served): a native ad, loaded and reported like
// NativeAdBase, with a media view and an icon.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The media and icon views are ignored. Only the root view and the click views reach
 * NativeAdBase.register, which first drops this ad's earlier registration.
 */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickViews) {
        register(view, clickViews);
    }
}

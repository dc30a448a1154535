// Stand-in for the Facebook Audience Network SDK (not served): a native banner ad, loaded and
// reported like NativeAdBase, with an icon and no media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The icon view is ignored. The root and click views go to register, which replaces this ad's
 * earlier registration.
 */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickViews) {
        register(view, clickViews);
    }
}

/*
 * A subclass for NativeBannerAd that adds no behaviour of its own; it only narrows the
 * constructor's ad type.
 */
package app.ads.facebook;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeBannerAd;

/** A loaded Facebook native banner view; show() adds it to its group, as FacebookNativeBanner does. */
public final class NativeBannerController extends FacebookNativeBanner {
    public NativeBannerController(NativeBannerAd nativeBannerAd, View adView, ViewGroup group) {
        super(nativeBannerAd, adView, group);
    }
}

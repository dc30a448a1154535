// Stand-in for the Facebook Audience Network SDK (not served): renders a native banner ad as a
// solid-coloured view of the type's height showing the ad's title, registered with the ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

/**
 * render builds a centred black-on-green TextView whose height is the type's dp value in pixels.
 * For example, HEIGHT_120 at density 2 gives 240 px, and the text reads "Sample advertiser - Learn
 * more". The view is its own single click target and is registered at once, so attaching it to a
 * window reports the impression. HEIGHT_120 is the only type defined.
 */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        private final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        int height = (int) (type.heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.parseColor("#AED581"));
        view.setText(ad.getAdvertiserName() + " - " + ad.getAdCallToAction());
        ad.register(view, Collections.<View>singletonList(view));
        return view;
    }
}

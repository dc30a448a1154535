// Stand-in for the Facebook Audience Network SDK (not served): the ad's icon, a solid colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout painted light blue that shows no icon image, unlike the SDK view, which
 * displays the ad's icon.
 */
public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#4FC3F7"));
    }
}

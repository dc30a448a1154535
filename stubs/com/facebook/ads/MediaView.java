// Stand-in for the Facebook Audience Network SDK (not served): the ad's media, a solid colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout painted orange that holds no image or video, unlike the SDK view, which
 * shows the ad's media.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FF8A65"));
    }
}

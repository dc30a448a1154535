// Stand-in for the Facebook Audience Network SDK (not served): the ad-choices mark, a small solid square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The ad and expandable arguments are ignored, whereas the SDK's view is tied to the ad it is
 * given. It always measures to its 16dp minimum whatever the parent's specs are; for example,
 * density 2 gives 32 by 32 pixels.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setBackgroundColor(Color.parseColor("#9E9E9E"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }
}

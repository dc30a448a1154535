/*
 * Converts density-independent pixels to whole screen pixels using the display density of the
 * given context.
 */
package com.quateren.cut.cpoutils;

import android.content.Context;

public final class DensityUtils {
    /**
     * dp to whole pixels, rounded: 10dp at density 1.5 gives 15.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

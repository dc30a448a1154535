/*
 * Gives every RecyclerView item 5.5dp on each side, widened to 10dp above the first four positions
 * and below the last four. The adapter must be set, because the bottom rule reads its item count.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoutils.DensityUtils;

public class ReyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public ReyclerViewItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        outRect.left = DensityUtils.dp2px(context, 5.5f);
        outRect.right = DensityUtils.dp2px(context, 5.5f);
        // Example with 10 items: positions 0 to 3 get 10dp on top.
        if (position < 4) {
            outRect.top = DensityUtils.dp2px(context, 10.0f);
        } else {
            outRect.top = DensityUtils.dp2px(context, 5.5f);
        }

        // With 10 items the bound is 10 - 1 - 4 = 5, so positions 6 to 9 get 10dp below; with 4 or
        // fewer items every position gets it.
        if (position > (parent.getAdapter().getItemCount() - 1 - 4)) {
            outRect.bottom = DensityUtils.dp2px(context, 10.0f);
        } else {
            outRect.bottom = DensityUtils.dp2px(context, 5.5f);
        }
    }

}

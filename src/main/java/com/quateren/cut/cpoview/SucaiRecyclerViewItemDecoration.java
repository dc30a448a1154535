/*
 * Gives every RecyclerView item 6dp above and below and 4dp on the left and right, widened to 10dp
 * before the first position and after the last. The adapter must be set, because the right-edge
 * rule reads its item count.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoutils.DensityUtils;

public class SucaiRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SucaiRecyclerViewItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        outRect.top = DensityUtils.dp2px(context, 6.0f);
        outRect.bottom = DensityUtils.dp2px(context, 6.0f);
        // Example with 5 items: position 0 gets 10dp on the left and position 4 gets 10dp on the
        // right; a single item gets 10dp on both sides.
        if (position == 0) {
            outRect.left = DensityUtils.dp2px(context, 10.0f);
        } else {
            outRect.left = DensityUtils.dp2px(context, 4.0f);
        }

        if (position == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = DensityUtils.dp2px(context, 10.0f);
        } else {
            outRect.right = DensityUtils.dp2px(context, 4.0f);
        }
    }
}

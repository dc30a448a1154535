/*
 * Gives each RecyclerView item the same offset on all four sides, the value DensityUtils.dp2px
 * returns for 10 with the context stored at construction.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoutils.DensityUtils;

public class ColorRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public ColorRecyclerViewItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own offset, so two items end up twice this value apart
        // while the list edges get it once.
        outRect.top = DensityUtils.dp2px(context,10.0F);
        outRect.bottom = DensityUtils.dp2px(context,10.0F);
        outRect.left = DensityUtils.dp2px(context,10.0F);
        outRect.right = DensityUtils.dp2px(context,10.0F);

    }
}

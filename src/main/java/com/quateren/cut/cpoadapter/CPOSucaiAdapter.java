/*
 * Shows a list of image path strings as small thumbnails, with at most one selection marker.
 * setSelectedPosition records the chosen index and asks the RecyclerView to rebind the old and new
 * rows. onBindViewHolder then shows the marker only where the position matches. Each non-empty
 * item loads through Glide and reports taps with its list index to the public listener.
 */
package com.quateren.cut.cpoadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateren.cut.R;

import java.util.List;

/**
 * 素材适配器
 */
public class CPOSucaiAdapter extends RecyclerView.Adapter {
    public SucaiItemClickListener listener;
    private Context context;
    private List<String> items;
    /**
     * -1 means no row is selected, since no valid position equals it.
     */
    private int selectedPosition = -1;

    public CPOSucaiAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only the two affected rows are rebound. Moving from 2 to 5 rebinds row 2, which hides its
     * marker, and row 5, which shows it. Passing the current position again does nothing.
     */
    public final void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sucai, parent, false);
        return new SucaiHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SucaiHolder sucaiHolder = (SucaiHolder) holder;
        String sucai = items.get(position);
        // Null or empty entries show no image and no marker and take no clicks, also in a
        // recycled holder that showed another item.
        if (!TextUtils.isEmpty(sucai)) {
            // Images are decoded at 50 by 50 pixels.
            Glide.with(context)
                    .load(sucai)
                    .override(50, 50)
                    .into(sucaiHolder.ivItemSuCai);
            if (position == selectedPosition) {
                sucaiHolder.ivItemSelect.setVisibility(View.VISIBLE);
            } else {
                sucaiHolder.ivItemSelect.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on each bind, so a recycled row reports its current index.
            // With no listener set, taps are ignored.
            sucaiHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            // Clearing cancels any pending load and empties the image view, so a recycled row
            // shows no earlier picture.
            Glide.with(context).clear(sucaiHolder.ivItemSuCai);
            sucaiHolder.ivItemSelect.setVisibility(View.INVISIBLE);
            sucaiHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SucaiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_sucai)
        ImageView ivItemSuCai;
        @BindView(R.id.iv_item_select)
        ImageView ivItemSelect;

        public SucaiHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SucaiItemClickListener {
        void onItemClick(int position);
    }
}

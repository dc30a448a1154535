/*
 * Adapter that shows a list of image paths with an ad row after every nine images. getItemViewType
 * marks positions 9, 19, 29 and so on as ads (type 1) and the rest as images (type 2).
 * onCreateViewHolder inflates the matching layout and, for ads, loads a banner. onBindViewHolder
 * maps the adapter position back to a list index and loads that image with Glide. A click on an
 * image row reports the list index, not the adapter position, to itemClickListener.
 */
package com.quateren.cut.cpoadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;

import java.util.List;

public class CPOCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * Public so the host can set it after construction; while it is null, clicks do nothing.
     */
    public ItemClickListener itemClickListener;

    public CPOCreationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    // Every tenth position shows an ad
    @Override
    public int getItemViewType(int position) {
        // For example, position 9 gives 10 % 10 = 0 and is an ad, while position 8 gives 9 and is
        // an image.
        if ((position + 1) % 10 == 0) {
            return 1;
        }
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_creation, viewGroup, false);
            return new CreationHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, viewGroup, false);
            ViewGroup adRoot = view.findViewById(R.id.adRoot);
            // The banner is loaded when the holder is created, and onBindViewHolder does nothing
            // for ad holders, so a recycled ad row keeps its existing banner.
            ADAdapter.loadBanner("native_list_my", ADSize.BIG, adRoot);
            return new AdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CreationHolder) {
            CreationHolder creationHolder = (CreationHolder) viewHolder;
            // position / 10 counts the ad rows before this position. Position 12 has one ad (at 9)
            // before it and maps to list index 11.
            String itemPath = items.get(position - position / 10);
            // An empty path shows no image and takes no clicks, also in a recycled row.
            if (TextUtils.isEmpty(itemPath)) {
                Glide.with(context).clear(creationHolder.ivItem);
                creationHolder.itemView.setOnClickListener(null);
                return;
            }
            Glide
                    .with(context)
                    .load(itemPath)
                    .into(creationHolder.ivItem);
            creationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener receives the same list index as the one used to load the
                        // image for this bind.
                        itemClickListener.onItemClick(position - position / 10);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One ad per nine images: 18 paths give 18 + 2 = 20 rows, with ads at 9 and 19, while 5
        // paths give 5 rows and no ad.
        return items.size() + items.size() / 9;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class CreationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item)
        ImageView ivItem;

        CreationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adRoot)
        LinearLayout adRoot;

        AdHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

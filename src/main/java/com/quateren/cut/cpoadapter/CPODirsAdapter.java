/*
 * Adapter for a list of photo directories that places an ad row after every four directory rows.
 * Positions 4, 9, 14 and so on get AD_ITEM and an item_ad layout, with a banner loaded when the
 * holder is created. Other positions get IMAGE_ITEM rows. Their bind maps the position to a
 * directory index and shows the cover through Glide, the directory's name and its photo count.
 */
package com.quateren.cut.cpoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpobean.CPOPhotoDirectory;

import java.util.List;

public class CPODirsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CPOPhotoDirectory> dirs;
    private DirClickListener listener;
    /**
     * Default options applied to every cover request this adapter makes.
     */
    private RequestOptions options = new RequestOptions();

    public CPODirsAdapter(Context context, List<CPOPhotoDirectory> dirs) {
        this.context = context;
        this.dirs = dirs;
    }

    /**
     * View type ids; onCreateViewHolder only compares against IMAGE_ITEM, so any other type
     * inflates an ad row.
     */
    private static final int IMAGE_ITEM = 3001;
    private static final int AD_ITEM = 3002;

    // Every fifth position shows an ad
    @Override
    public int getItemViewType(int position) {
        // For example, position 4 gives 5 % 5 = 0 and is an ad, while position 5 gives 6 % 5 = 1
        // and is a directory.
        if ((position + 1) % 5 == 0) {
            return AD_ITEM;
        }
        return IMAGE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == IMAGE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.__picker_item_directory, viewGroup, false);
            return new DirsHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, viewGroup, false);
            ViewGroup adRoot = view.findViewById(R.id.adRoot);
            ADAdapter.loadBanner("native_dir_list", ADSize.BIG, adRoot);
            return new AdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DirsHolder) {
            // position / 5 is the number of ad rows before this one. Position 7 has the ad at 4
            // before it and maps to directory 6.
            int realPos = position - position / 5;
            DirsHolder holder = (DirsHolder) viewHolder;
            CPOPhotoDirectory dir = dirs.get(realPos);
            // A null entry returns without touching the holder's views.
            if (dir == null) {
                return;
            }
            Glide
                    .with(context)
                    .applyDefaultRequestOptions(options)
                    .load(dir.getCoverPath())
                    .thumbnail(0.1f)
                    .into(holder.ivCover);
            holder.tvName.setText(dir.getName());
            // %1$d formats the photo count as a plain integer, and getPhotos() must return a list
            // here.
            holder.tvCount.setText(String.format("%1$d", dir.getPhotos().size()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        DirClickListener clickListener = listener;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One ad per four directories: 8 directories give 8 + 2 = 10 rows, with ads at 4 and 9,
        // while 3 directories give 3 rows and no ad.
        return dirs.size() + dirs.size() / 4;
    }

    static class DirsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dir_cover)
        public ImageView ivCover;
        @BindView(R.id.tv_dir_name)
        public TextView tvName;
        @BindView(R.id.tv_dir_count)
        public TextView tvCount;

        public DirsHolder(View view) {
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

    public interface DirClickListener {
    }
}

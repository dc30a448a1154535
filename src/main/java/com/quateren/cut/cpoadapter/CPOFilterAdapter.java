/*
 * Adapter for a list of small picture thumbnails in which one position shows a selection mark.
 * Every row uses the item_sucai layout, one row per path. The full bind loads each path at 50 by
 * 50 pixels and shows the mark only when the position equals selectedPosition. The payload bind
 * changes the mark of a single row without reloading its image.
 */
package com.quateren.cut.cpoadapter;

import android.content.Context;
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

public class CPOFilterAdapter extends RecyclerView.Adapter {

    FilterClickListener listener;
    private Context context;
    private List<String> items;
    private int selectedPosition;

    public CPOFilterAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SucaiHolder holder = (SucaiHolder) viewHolder;

        String path = items.get(position);

        // override(50, 50) makes Glide decode the picture at 50 x 50 pixels.
        Glide.with(context).load(path).override(50, 50).into(holder.ivItemSuCai);

        if (position == selectedPosition) {
            holder.ivItemSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the mark's space, so rows keep the same size whether or
            // not they are selected.
            holder.ivItemSelect.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    FilterClickListener clickListener = listener;
                }
            }
        });
    }

    // Payload format: "<0 to hide | 1 to show>,<position>"
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        SucaiHolder sucaiHolder = (SucaiHolder) holder;
        if (payloads.isEmpty()) {
            // With no payload, the superclass version falls back to the full two-argument bind.
            super.onBindViewHolder(sucaiHolder, position, payloads);
            return;
        }
        // Only the first payload is read. For example, "1,3" shows the mark if this row is
        // position 3 and "0,3" hides it; any other first number, or any other position, changes
        // nothing.
        String payload = (String) payloads.get(0);
        String[] split = payload.split(",");
        if (Integer.valueOf(split[0]) == 0) {
            if (position == Integer.valueOf(split[1])) {
                sucaiHolder.ivItemSelect.setVisibility(View.INVISIBLE);
            }
        } else if (Integer.valueOf(split[0]) == 1) {
            if (position == Integer.valueOf(split[1])) {
                sucaiHolder.ivItemSelect.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per path, with no extra rows.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sucai, viewGroup, false);
        return new SucaiHolder(view);
    }

    static class SucaiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_sucai)
        ImageView ivItemSuCai;
        @BindView(R.id.iv_item_select)
        ImageView ivItemSelect;

        public SucaiHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface FilterClickListener {
    }
}

/*
 * Feeds a RecyclerView with photo rows and a banner ad row at every 17th adapter position.
 * getItemViewType picks the row type from the position. onCreateViewHolder inflates the matching
 * layout and starts the ad load for ad rows. onBindViewHolder maps the adapter position back to a
 * photo index and loads the image with Glide. Taps on photo rows go to the public listener field.
 */
package com.quateren.cut.cpoadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.bumptech.glide.request.RequestOptions;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpobean.CPOPhoto;
import com.quateren.cut.cpoutils.DebugLog;

import java.util.List;

/**
 * 照片列表适配器（每第17项为广告位）
 */
public class CPOPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private List<CPOPhoto> photos;
  private RequestOptions requestOptions = new RequestOptions();

  public CPOPhotoAdapter(Context context, List<CPOPhoto> photos) {
    this.context = context;
    this.photos = photos;
  }

  @Override
  public int getItemViewType(int position) {
    // Positions are 0-based, so the shift makes adapter positions 16, 33 and 50 the ad rows. Every
    // other position is a photo row.
    int curPosition = position + 1;
    if (curPosition % 17 == 0) {
      return 3002;
    }
    return 3001;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3001) {
      View view =
          LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
      return new PhotoHolder(view);
    } else {
      View view =
          LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
      // The ad request runs only when an ad row view is created, because binding an ad row does
      // nothing.
      ADAdapter.loadBanner("native_photo_list", ADSize.BIG, view.findViewById(R.id.adRoot));
      return new AdHolder(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // Only photo rows are bound. The next line removes one slot per earlier ad: position 20 gives
    // photo 20 - 1 = 19, and position 15 gives photo 15.
    if (holder instanceof PhotoHolder) {
      // 去掉前面广告位所占的位置
      int curPosition = position - position / 17;
      PhotoHolder photoHolder = (PhotoHolder) holder;
      new StringBuilder("---onBindViewHolder---").append(photos.size());
      DebugLog.init();
      CPOPhoto photo = photos.get(curPosition);
      boolean isDestroy = false;
      // Glide is skipped when the view's context is a destroyed or finishing Activity. isDestroyed
      // needs API 17, so older devices check only isFinishing.
      Context subContext = photoHolder.ivItemPhoto.getContext();
      if (subContext != null && subContext instanceof Activity) {
        Activity activity = (Activity) subContext;
        if (activity != null) {
          isDestroy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
          if (!isDestroy) {
            isDestroy = activity.isFinishing();
          }
        }
      }
      if (!isDestroy) {
        // The single shared options object is adjusted on every bind and becomes Glide's default
        // for this context. A half-size thumbnail loads first.
        requestOptions.centerCrop()
            .dontAnimate();
        Glide.with(context)
            .applyDefaultRequestOptions(requestOptions)
            .load(photo.getPath())
            .thumbnail(0.5f)
            .into(photoHolder.ivItemPhoto);
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // The listener gets the adapter position, which counts ad rows, not the photo index.
            listener.onItemClick(position);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // Adds one ad slot per full group of 16 photos. For example, 32 photos give 32 + 2 = 34 rows,
    // with ads at 16 and 33.
    return photos.size() + photos.size() / 16;
  }

  static class PhotoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_item_photo)
    ImageView ivItemPhoto;

    public PhotoHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class AdHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.adRoot)
    LinearLayout adRoot;

    AdHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public PhotoItemClickListener listener;

  public interface PhotoItemClickListener {
    void onItemClick(int position);
  }
}

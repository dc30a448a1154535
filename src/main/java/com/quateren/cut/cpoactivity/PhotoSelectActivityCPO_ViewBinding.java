/*
 * Binds PhotoSelectActivityCPO's title, photo grid, ad container and right icon. Debounced clicks
 * on the right icon are forwarded to onViewClicked(). unbind clears the fields and the listener,
 * and throws if it is called a second time.
 */
package com.quateren.cut.cpoactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class PhotoSelectActivityCPO_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PhotoSelectActivityCPO target;

  private View viewIvRight;

  public PhotoSelectActivityCPO_ViewBinding(final PhotoSelectActivityCPO target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    // The right icon is both a field and a click target, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, which ignores which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoSelectActivityCPO target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPhoto = null;
    target.llAd = null;
    target.ivRight = null;

    // Detaching the listener stops clicks from reaching the activity after unbind.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}

/*
 * Binds ShouShiActivity's annotated fields and click handler to the views under a given root view,
 * and can undo that binding. The constructor finds the title, the ad container and the mark view
 * by id and stores them in the activity's fields. It then wires both arrow buttons to
 * onViewClicked through debouncing listeners and keeps the buttons so that unbind can detach them.
 * unbind nulls the activity's fields and the button listeners, so the views no longer reference
 * the activity.
 */
package com.quateren.cut.cpoactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;
import com.quateren.cut.cpoview.MixMarkSizeView;

public class ShouShiActivity_ViewBinding implements Unbinder {
  private ShouShiActivity target;

  private View ivLeft;

  private View ivRight;

  public ShouShiActivity_ViewBinding(ShouShiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field when the id is missing or the
    // view has another type, so a layout without these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    target.markSizeView = Utils.findRequiredViewAsType(source, R.id.mmsv, "field 'markSizeView'", MixMarkSizeView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShouShiActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llAd = null;
    target.markSizeView = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
    ivRight.setOnClickListener(null);
    ivRight = null;
  }
}

/*
 * Connects PhotoPreActivityCPO's views to its fields and routes its clicks. The constructor looks
 * up each required view in source and casts it into the matching field. For delete, cancel,
 * save-done and left it also attaches a debouncing listener that calls onViewClicked(View). unbind
 * reverses this once, and a second call throws IllegalStateException.
 */
package com.quateren.cut.cpoactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class PhotoPreActivityCPO_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PhotoPreActivityCPO target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View viewIvCancel;

  private View viewIvLeft;

  private View viewIvDelete;

  private View viewIvSaveDone;

  public PhotoPreActivityCPO_ViewBinding(final PhotoPreActivityCPO target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout; the quoted text names
    // the field in that error.
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivSure'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_done, "field 'ivYes' and method 'onViewClicked'");
    target.ivYes = Utils.castView(view, R.id.iv_save_done, "field 'ivYes'", TextView.class);
    viewIvSaveDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_left has no field on the activity and gets only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreActivityCPO target = this.target;
    // Guards against unbinding twice, since the fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSure = null;
    target.ivDelete = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.llAd = null;
    target.ivPre = null;
    target.ivYes = null;

    // Clearing each listener stops the views from calling back into the activity after unbind.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvSaveDone.setOnClickListener(null);
    viewIvSaveDone = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}

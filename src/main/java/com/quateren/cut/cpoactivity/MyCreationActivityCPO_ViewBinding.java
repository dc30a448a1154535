/*
 * Connects MyCreationActivityCPO's annotated fields and click handler to views under a given root,
 * and undoes the connection in unbind. The constructor looks up each view by id.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. Clicks on iv_left
 * go through a debouncing listener to onViewClicked. unbind works once per binding.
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

public class MyCreationActivityCPO_ViewBinding implements Unbinder {
  private MyCreationActivityCPO target;

  private View leftView;

  public MyCreationActivityCPO_ViewBinding(final MyCreationActivityCPO target, View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Held in a field so unbind can detach its click listener.
    leftView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCreationActivityCPO target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind call reaches the check above and
    // throws.
    this.target = null;

    target.ivRight = null;
    target.tvTitle = null;
    target.llAd = null;
    target.rv = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}

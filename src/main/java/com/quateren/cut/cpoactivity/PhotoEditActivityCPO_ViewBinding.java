/*
 * Binds PhotoEditActivityCPO's views in ButterKnife's generated form: the constructor looks up
 * each required view in source, assigns it to the activity's field, and routes clicks on iv_right,
 * ll_smoke_white, iv_left and ll_magic to onViewClicked through debouncing listeners. unbind
 * reverses this a single time, clearing the fields and removing the listeners.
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
import com.quateren.cut.cpoview.MixDoubleImageView;

public class PhotoEditActivityCPO_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private PhotoEditActivityCPO target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivRightView;

  private View smokeWhiteView;

  private View leftView;

  private View magicView;

  public PhotoEditActivityCPO_ViewBinding(PhotoEditActivityCPO target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the view is absent or has the wrong type.
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks triggers a
    // single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.iv_md, "field 'mainView'", MixDoubleImageView.class);
    target.llMagic = Utils.findRequiredViewAsType(source, R.id.iv_magic, "field 'llMagic'", ImageView.class);
    target.rvSucai = Utils.findRequiredViewAsType(source, R.id.rv_sucai, "field 'rvSucai'", RecyclerView.class);
    target.llSmokeWhite = Utils.findRequiredViewAsType(source, R.id.iv_smoke_white, "field 'llSmokeWhite'", ImageView.class);
    // ll_smoke_white is bound only for clicks; its icon iv_smoke_white is bound separately as
    // llSmokeWhite.
    view = Utils.findRequiredView(source, R.id.ll_smoke_white, "method 'onViewClicked'");
    smokeWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_magic, "method 'onViewClicked'");
    magicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoEditActivityCPO target = this.target;
    // A second call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAd = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.mainView = null;
    target.llMagic = null;
    target.rvSucai = null;
    target.llSmokeWhite = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    smokeWhiteView.setOnClickListener(null);
    smokeWhiteView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    magicView.setOnClickListener(null);
    magicView = null;
  }
}

/*
 * Binds SaveSuccessActivityCPO's home icon, ad container and saved-image view, and attaches
 * debouncing click listeners. Clicks on the right and left icons call onViewClicked(View), and
 * clicks on the image call onViewClicked(). unbind clears the fields and the listeners, and throws
 * if it is called twice.
 */
package com.quateren.cut.cpoactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class SaveSuccessActivityCPO_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SaveSuccessActivityCPO target;

  private View viewIvRight;

  private View viewIvLeft;

  private View viewIvSuccess;

  public SaveSuccessActivityCPO_ViewBinding(final SaveSuccessActivityCPO target, View source) {
    this.target = target;

    View view;
    // iv_right is both the ivHome field and a click target for the id-switching handler.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_right, "field 'ivHome'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    // The image view forwards to the no-argument overload, which opens the preview rather than
    // going home.
    view = Utils.findRequiredView(source, R.id.iv_success, "field 'ivSuccess' and method 'onViewClicked'");
    target.ivSuccess = Utils.castView(view, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    viewIvSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // iv_left has no field and gets only a listener that shares the handler with iv_right.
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
    SaveSuccessActivityCPO target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.llAd = null;
    target.ivSuccess = null;

    // Clearing each listener stops the views from calling back into the activity after unbind.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvSuccess.setOnClickListener(null);
    viewIvSuccess = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}

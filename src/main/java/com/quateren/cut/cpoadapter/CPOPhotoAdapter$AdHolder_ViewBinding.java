/*
 * Connects an ad row holder to its layout. The constructor finds the adRoot LinearLayout in the
 * inflated row and stores it on the holder. unbind clears that field and the target, and a second
 * call throws.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOPhotoAdapter$AdHolder_ViewBinding implements Unbinder {
  private CPOPhotoAdapter.AdHolder target;

  public CPOPhotoAdapter$AdHolder_ViewBinding(CPOPhotoAdapter.AdHolder target, View source) {
    this.target = target;

    target.adRoot = Utils.findRequiredViewAsType(source, R.id.adRoot, "field 'adRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CPOPhotoAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adRoot = null;
  }
}

/*
 * Connects a material row holder to its layout. The constructor finds the material image and the
 * selection marker image in the row and stores both on the holder. unbind nulls both fields and
 * the target, and throws if called a second time.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOSucaiAdapter$SucaiHolder_ViewBinding implements Unbinder {
  private CPOSucaiAdapter.SucaiHolder target;

  public CPOSucaiAdapter$SucaiHolder_ViewBinding(CPOSucaiAdapter.SucaiHolder target, View source) {
    this.target = target;

    target.ivItemSuCai = Utils.findRequiredViewAsType(source, R.id.iv_item_sucai, "field 'ivItemSuCai'", ImageView.class);
    target.ivItemSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_select, "field 'ivItemSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CPOSucaiAdapter.SucaiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemSuCai = null;
    target.ivItemSelect = null;
  }
}

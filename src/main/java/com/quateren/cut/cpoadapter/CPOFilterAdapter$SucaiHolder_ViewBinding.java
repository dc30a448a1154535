/*
 * Binds the row's two images (the picture and the selection mark) to the holder's fields by id,
 * and clears both on unbind. A missing or wrongly typed view makes binding throw with the quoted
 * field name, and unbind throws if the binding was already cleared.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOFilterAdapter$SucaiHolder_ViewBinding implements Unbinder {
  private CPOFilterAdapter.SucaiHolder target;

  public CPOFilterAdapter$SucaiHolder_ViewBinding(CPOFilterAdapter.SucaiHolder target, View source) {
    this.target = target;

    target.ivItemSuCai = Utils.findRequiredViewAsType(source, R.id.iv_item_sucai, "field 'ivItemSuCai'", ImageView.class);
    target.ivItemSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_select, "field 'ivItemSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CPOFilterAdapter.SucaiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemSuCai = null;
    target.ivItemSelect = null;
  }
}

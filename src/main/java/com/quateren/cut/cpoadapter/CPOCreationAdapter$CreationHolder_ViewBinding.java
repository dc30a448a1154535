/*
 * Binds the creation holder's ivItem field to the ImageView with id iv_item in the row view, and
 * nulls the field again on unbind. The lookup throws when the row has no such ImageView, and
 * unbind throws if the binding was already cleared.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOCreationAdapter$CreationHolder_ViewBinding implements Unbinder {
  private CPOCreationAdapter.CreationHolder target;

  public CPOCreationAdapter$CreationHolder_ViewBinding(CPOCreationAdapter.CreationHolder target,
                                                       View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    CPOCreationAdapter.CreationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
  }
}

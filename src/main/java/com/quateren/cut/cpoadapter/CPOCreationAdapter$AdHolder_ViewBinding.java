/*
 * Binds the ad holder's adRoot field to the LinearLayout with id adRoot in its row view, and fails
 * at bind time if the row lacks that view. unbind clears the field, and a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOCreationAdapter$AdHolder_ViewBinding implements Unbinder {
  private CPOCreationAdapter.AdHolder target;

  public CPOCreationAdapter$AdHolder_ViewBinding(CPOCreationAdapter.AdHolder target, View source) {
    this.target = target;

    target.adRoot = Utils.findRequiredViewAsType(source, R.id.adRoot, "field 'adRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CPOCreationAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adRoot = null;
  }
}

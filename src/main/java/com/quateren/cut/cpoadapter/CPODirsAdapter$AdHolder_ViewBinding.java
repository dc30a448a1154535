/*
 * Binds the directory adapter's ad holder field adRoot to its LinearLayout by id when the holder
 * is built, and nulls it on unbind. Binding throws if the view is missing, and unbinding twice
 * throws because the first call clears target.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPODirsAdapter$AdHolder_ViewBinding implements Unbinder {
  private CPODirsAdapter.AdHolder target;

  public CPODirsAdapter$AdHolder_ViewBinding(CPODirsAdapter.AdHolder target, View source) {
    this.target = target;

    target.adRoot = Utils.findRequiredViewAsType(source, R.id.adRoot, "field 'adRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CPODirsAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adRoot = null;
  }
}

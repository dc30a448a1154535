/*
 * Connects a photo row holder to its layout. The constructor finds the iv_item_photo image view in
 * the row and stores it on the holder. unbind drops both that field and the held target, so
 * calling it twice throws.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOPhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private CPOPhotoAdapter.PhotoHolder target;

  public CPOPhotoAdapter$PhotoHolder_ViewBinding(CPOPhotoAdapter.PhotoHolder target, View source) {
    this.target = target;

    target.ivItemPhoto = Utils.findRequiredViewAsType(source, R.id.iv_item_photo, "field 'ivItemPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    CPOPhotoAdapter.PhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemPhoto = null;
  }
}

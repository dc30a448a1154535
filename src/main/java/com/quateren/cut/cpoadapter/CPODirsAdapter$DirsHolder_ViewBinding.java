/*
 * Binds the three views of a directory row (the cover image, the name text and the count text) to
 * the holder's fields by id, and nulls all three on unbind. Each lookup throws with the quoted
 * field name when its view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.quateren.cut.cpoadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPODirsAdapter$DirsHolder_ViewBinding implements Unbinder {
  private CPODirsAdapter.DirsHolder target;

  public CPODirsAdapter$DirsHolder_ViewBinding(CPODirsAdapter.DirsHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_dir_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_dir_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CPODirsAdapter.DirsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvCount = null;
  }
}

/*
 * Binds the single image view of a TeamImageAdapter.ItemHolder cell and releases it. The
 * constructor looks the view up by id and assigns it; unbind clears it and throws if called a
 * second time.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamImageAdapter$ItemHolder_ViewBinding<T extends TeamImageAdapter.ItemHolder>
    implements Unbinder {
  protected T target;

  @UiThread public TeamImageAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.image_view is absent from the cell or is not an ImageView.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view = null;
  }
}

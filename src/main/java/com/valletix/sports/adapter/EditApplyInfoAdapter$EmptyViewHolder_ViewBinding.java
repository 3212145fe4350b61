/*
 * Binds EditApplyInfoAdapter.EmptyViewHolder's empty_view image field to the view with that id in
 * its row; on unbind it nulls the field and the stored target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class EditApplyInfoAdapter$EmptyViewHolder_ViewBinding<T extends EditApplyInfoAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditApplyInfoAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_view = null;

    this.target = null;
  }
}

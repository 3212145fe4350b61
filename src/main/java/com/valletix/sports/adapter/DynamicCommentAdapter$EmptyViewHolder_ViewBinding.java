/*
 * Binds DynamicCommentAdapter.EmptyViewHolder's single image field to the empty_view ImageView of
 * its row and fails if that view is missing; unbind nulls both the field and the target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class DynamicCommentAdapter$EmptyViewHolder_ViewBinding<T extends DynamicCommentAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicCommentAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_view = null;

    this.target = null;
  }
}

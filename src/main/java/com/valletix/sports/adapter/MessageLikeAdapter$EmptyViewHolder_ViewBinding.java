/*
 * Looks up the placeholder image of a MessageLikeAdapter.EmptyViewHolder in the holder's view and
 * stores it on the holder; unbind later nulls that field and drops the holder reference.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MessageLikeAdapter$EmptyViewHolder_ViewBinding<T extends MessageLikeAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageLikeAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_view = null;

    this.target = null;
  }
}

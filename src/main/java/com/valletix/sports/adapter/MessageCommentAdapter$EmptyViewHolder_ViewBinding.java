package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MessageCommentAdapter$EmptyViewHolder_ViewBinding<T extends MessageCommentAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCommentAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if empty_view is missing from source or is not an ImageView.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_view = null;

    this.target = null;
  }
}

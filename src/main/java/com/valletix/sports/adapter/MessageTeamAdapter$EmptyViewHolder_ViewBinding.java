/*
 * Links a MessageTeamAdapter.EmptyViewHolder to its layout. The constructor finds the empty_view
 * image by id and fails if it is absent or not an ImageView; unbind clears that field and the
 * target, and throws if called twice.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MessageTeamAdapter$EmptyViewHolder_ViewBinding<T extends MessageTeamAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTeamAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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

/*
 * Binds the image view of the placeholder row in TeamMemberRecyclerViewAdapter.EmptyViewHolder.
 * The constructor finds the view by id in the row and assigns it to the holder. unbind clears that
 * field and refuses a second call.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamMemberRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends TeamMemberRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the inflated placeholder layout has no R.id.empty_view or that view is not an
    // ImageView.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
  }
}

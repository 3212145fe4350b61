/*
 * Finds the single image view of an EmptyViewHolder by id and stores it in the holder's field.
 * unbind clears that field and the target once; a second unbind throws because the target is
 * already gone.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class VoteTeamRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends VoteTeamRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteTeamRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no ImageView with this id.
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

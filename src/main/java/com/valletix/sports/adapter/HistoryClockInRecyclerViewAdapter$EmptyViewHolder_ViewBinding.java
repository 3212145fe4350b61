/*
 * Binds the single empty_view image of the history list's empty-state holder and clears it again.
 * The constructor fails if source lacks that id as an ImageView. unbind throws on a second call
 * because it has already nulled target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class HistoryClockInRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends HistoryClockInRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryClockInRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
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

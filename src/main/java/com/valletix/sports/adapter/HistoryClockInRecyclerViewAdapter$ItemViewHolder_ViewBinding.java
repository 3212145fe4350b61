/*
 * Attaches the four views of a clock-in history row to an ItemViewHolder's fields and detaches
 * them again. The constructor resolves each id in source as its declared type and throws if any
 * view is missing or mismatched. unbind nulls those fields and then target, so a repeat call
 * throws instead of doing nothing.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class HistoryClockInRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends HistoryClockInRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryClockInRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // cardView is bound as a FrameLayout, so the layout's view with this id must be a FrameLayout
    // or a subclass of it.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", FrameLayout.class);
    target.history_clockin_complete = Utils.findRequiredViewAsType(source, R.id.history_clockin_complete, "field 'history_clockin_complete'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.clockin_num = Utils.findRequiredViewAsType(source, R.id.clockin_num, "field 'clockin_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.history_clockin_complete = null;
    target.time = null;
    target.clockin_num = null;

    this.target = null;
  }
}

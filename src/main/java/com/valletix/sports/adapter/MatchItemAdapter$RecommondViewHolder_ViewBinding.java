package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MatchItemAdapter$RecommondViewHolder_ViewBinding<T extends MatchItemAdapter.RecommondViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchItemAdapter$RecommondViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_title is missing from source or is not a TextView.
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_title = null;

    this.target = null;
  }
}

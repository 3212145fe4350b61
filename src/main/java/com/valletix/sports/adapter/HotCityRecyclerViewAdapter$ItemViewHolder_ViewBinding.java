/*
 * Finds the tv_hot_city TextView in a city row for the holder and nulls it in unbind. Construction
 * throws if the id is missing or is not a TextView. unbind throws when called again after target
 * was cleared.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class HotCityRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends HotCityRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotCityRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_hot_city = Utils.findRequiredViewAsType(source, R.id.tv_hot_city, "field 'tv_hot_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_hot_city = null;

    this.target = null;
  }
}

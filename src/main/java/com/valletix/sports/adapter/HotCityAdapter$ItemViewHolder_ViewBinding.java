/*
 * Looks up the textview id in a hot-city row as a TextView for the holder's field and clears it in
 * unbind. A missing or mistyped view throws during construction. A second unbind throws because
 * target is already null.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class HotCityAdapter$ItemViewHolder_ViewBinding<T extends HotCityAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotCityAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textview = null;

    this.target = null;
  }
}

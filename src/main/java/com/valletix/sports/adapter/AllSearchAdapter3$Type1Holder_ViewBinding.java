/*
 * Binds the load_more text view of an AllSearchAdapter3.Type1Holder and releases it on unbind. The
 * holder is kept in target between those two calls.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchAdapter3$Type1Holder_ViewBinding<T extends AllSearchAdapter3.Type1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter3$Type1Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.load_more is absent or is not a TextView; the quoted field name only labels
    // that error.
    target.load_more = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'load_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.load_more = null;

    this.target = null;
  }
}

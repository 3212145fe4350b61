/*
 * Wires a Type1Holder to its row view: the constructor stores the load_more TextView found by id,
 * and unbind nulls it and the target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchAdapter2$Type1Holder_ViewBinding<T extends AllSearchAdapter2.Type1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter2$Type1Holder_ViewBinding(T target, View source) {
    this.target = target;
    target.load_more = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'load_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.load_more = null;
      this.target = null;
    }
  }
}

/*
 * Wires a Type0Holder to its row view: the constructor finds the title TextView by id and stores
 * it in the holder, and unbind later nulls it and drops the target so the holder no longer points
 * at the view.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchAdapter2$Type0Holder_ViewBinding<T extends AllSearchAdapter2.Type0Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter2$Type0Holder_ViewBinding(T target, View source) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.title = null;
      this.target = null;
    }
  }
}

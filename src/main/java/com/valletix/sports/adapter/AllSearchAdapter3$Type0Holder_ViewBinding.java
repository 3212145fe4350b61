/*
 * Binds the single title text view of an AllSearchAdapter3.Type0Holder from its item view and
 * clears it on unbind. The source view must contain R.id.title as a TextView, or the lookup
 * throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchAdapter3$Type0Holder_ViewBinding<T extends AllSearchAdapter3.Type0Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter3$Type0Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}

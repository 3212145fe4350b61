/*
 * Binds the text view of an AllSearchNoDataAdapter.Type0Holder from the no-data layout and nulls
 * it on unbind. The layout must hold R.id.text as a TextView, and unbinding twice throws because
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

public class AllSearchNoDataAdapter$Type0Holder_ViewBinding<T extends AllSearchNoDataAdapter.Type0Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchNoDataAdapter$Type0Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}

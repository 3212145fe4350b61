/*
 * Links a MyApplyViewAdapter.EmptyViewHolder to its header layout. The constructor finds the
 * tv_title TextView by id and throws if it is missing or of another type; unbind clears the field
 * and the target and throws on a second call.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyApplyViewAdapter$EmptyViewHolder_ViewBinding<T extends MyApplyViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyApplyViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    this.target = null;
  }
}

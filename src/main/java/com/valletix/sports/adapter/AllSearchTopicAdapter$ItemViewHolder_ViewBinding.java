/*
 * Binds the topic row of AllSearchTopicAdapter.ItemViewHolder: the constructor finds the topic
 * title text and the root LinearLayout in the inflated row and assigns them to the holder. unbind
 * sets both fields back to null and drops the target, so a repeat unbind throws
 * IllegalStateException.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchTopicAdapter$ItemViewHolder_ViewBinding<T extends AllSearchTopicAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchTopicAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.topic_name = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topic_name'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topic_name = null;
    target.ll_root = null;

    this.target = null;
  }
}

/*
 * Looks up the single text view of the header row when constructed and stores it in the
 * RecommondViewHolder's text field. unbind nulls that field and the target, so a second call to
 * unbind throws IllegalStateException because target is already null.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchRecommondAdapter$RecommondViewHolder_ViewBinding<T extends AllSearchRecommondAdapter.RecommondViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchRecommondAdapter$RecommondViewHolder_ViewBinding(T target, View source) {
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

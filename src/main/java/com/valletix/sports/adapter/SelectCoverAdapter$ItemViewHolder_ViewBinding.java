/*
 * Attaches the cover image view of a SelectCoverAdapter row: the constructor looks up id cover in
 * source as an ImageView and stores it on the holder, failing with an exception if it is missing;
 * unbind clears it and throws if called twice.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SelectCoverAdapter$ItemViewHolder_ViewBinding<T extends SelectCoverAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCoverAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;

    this.target = null;
  }
}

/*
 * Fills the empty-state holder's single view and later clears it. The constructor finds the
 * empty_view ImageView in the given layout and stores it on the holder; unbind nulls that field
 * and the stored holder, so each binding can be released only once.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class FansAdapter$EmptyViewHolder_ViewBinding<T extends FansAdapter.EmptyViewHolder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public FansAdapter$EmptyViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.empty_view = null;
    this.target = null;
  }
}

/*
 * Binds the three views of a city row in TeamCityAdapter.RightViewHolder and releases them again.
 * The constructor is reached from ButterKnife.bind in the holder. It looks up each id under the
 * row's root view and stores the cast view in the holder field. unbind nulls the same fields and
 * may be called only once.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamCityAdapter$RightViewHolder_ViewBinding<T extends TeamCityAdapter.RightViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamCityAdapter$RightViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view is
    // not of the given class; the quoted field name only labels that error.
    target.classify_text = Utils.findRequiredViewAsType(source, R.id.text, "field 'classify_text'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classify_text = null;
    target.iv_selected = null;
    target.ll_root = null;
  }
}

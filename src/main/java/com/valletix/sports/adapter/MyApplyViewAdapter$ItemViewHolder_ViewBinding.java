/*
 * Links a MyApplyViewAdapter.ItemViewHolder to one application row. The constructor finds four
 * views of source by id (the rl_commodity layout, the image and the two text views) and stores
 * each in the holder field of the same name, throwing if one is missing or has another type.
 * unbind sets the four fields and then target to null; a second call sees target null and throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyApplyViewAdapter$ItemViewHolder_ViewBinding<T extends MyApplyViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyApplyViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_commodity = Utils.findRequiredViewAsType(source, R.id.rl_commodity, "field 'rl_commodity'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_commodity = null;
    target.image_view = null;
    target.competition_name = null;
    target.price_text = null;

    this.target = null;
  }
}

/*
 * Connects a MatchItemAdapter.ItemViewHolder to the views of one inflated match row. The
 * constructor looks up five child views by id in source and stores them in the holder's fields.
 * unbind clears those fields and then the target, so the constructor must run before the fields
 * are read, and unbind can succeed only once.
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

public class MatchItemAdapter$ItemViewHolder_ViewBinding<T extends MatchItemAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchItemAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_apply = Utils.findRequiredViewAsType(source, R.id.item_apply, "field 'item_apply'", ImageView.class);
    target.team_num = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'team_num'", TextView.class);
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'll_fire'", LinearLayout.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a successful unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_name = null;
    target.item_apply = null;
    target.team_num = null;
    target.ll_fire = null;
    target.tv_charge = null;

    this.target = null;
  }
}

/*
 * Links a MessageTeamAdapter.ItemViewHolder to one inflated team message row. The constructor
 * looks up nine views of source by id, including a CircleImageView and the root, detail and team
 * layouts, and assigns each to the holder field of the same name. findRequiredViewAsType throws,
 * naming the field, if an id is missing or the view has another type. unbind nulls all nine fields
 * and then target, so a second call finds target null and throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageTeamAdapter$ItemViewHolder_ViewBinding<T extends MessageTeamAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTeamAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.more_icon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'more_icon'", CircleImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor must be cleared here too, or the holder keeps references
    // to the row's views.
    target.ll_root = null;
    target.ll_detail = null;
    target.commodity_name = null;
    target.desc = null;
    target.more_icon = null;
    target.tv_more = null;
    target.team_name = null;
    target.ll_team = null;
    target.time = null;

    this.target = null;
  }
}

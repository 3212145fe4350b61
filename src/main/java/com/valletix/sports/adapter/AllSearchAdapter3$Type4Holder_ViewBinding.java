/*
 * Fills the seven team-row views of an AllSearchAdapter3.Type4Holder: the root LinearLayout, the
 * image view and five text views. AllSearchAdapter3.onBindViewHolder then writes team data into
 * them and attaches the row click listener to the root. unbind nulls each of those fields, drops
 * the holder reference, and can run only once.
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

public class AllSearchAdapter3$Type4Holder_ViewBinding<T extends AllSearchAdapter3.Type4Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter3$Type4Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item_team1 layout or the view has a
    // different type, so the layout and these field types must change together.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.team_desc = Utils.findRequiredViewAsType(source, R.id.team_desc, "field 'team_desc'", TextView.class);
    target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.image_view = null;
    target.team_name = null;
    target.location = null;
    target.company = null;
    target.team_desc = null;
    target.vote_num = null;

    this.target = null;
  }
}

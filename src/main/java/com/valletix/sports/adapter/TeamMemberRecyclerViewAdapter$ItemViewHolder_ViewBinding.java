/*
 * Binds the four views of a member row in TeamMemberRecyclerViewAdapter.ItemViewHolder: avatar,
 * name, remove button and leader badge. The constructor looks each one up by id in the row and
 * stores it on the holder. unbind clears target and then nulls all four fields.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends TeamMemberRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout; a plain ImageView at this id fails the
    // type check and throws.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.kick_out = Utils.findRequiredViewAsType(source, R.id.kick_out, "field 'kick_out'", ImageView.class);
    target.iv_leader = Utils.findRequiredViewAsType(source, R.id.iv_leader, "field 'iv_leader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.image_view = null;
    target.member_name = null;
    target.kick_out = null;
    target.iv_leader = null;
  }
}

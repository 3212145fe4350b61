/*
 * Assigns the three views of a team row's ItemViewHolder by looking each up by id in the row: the
 * head image, the name text and the image field named view. unbind releases them again. Binding
 * and unbinding pair one to one, and unbind throws if the target was already cleared.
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

public class VoteTeamRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends VoteTeamRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteTeamRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    // The field named view holds an ImageView and is separate from the source View passed in.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.member_name = null;
    target.view = null;

    this.target = null;
  }
}

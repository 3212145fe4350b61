package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MembeApplyrRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MembeApplyrRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MembeApplyrRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // CircleImageView comes from the de.hdodenhof library. As with the four TextViews below, the
    // lookup throws if the id is missing or the view has a different class.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TextView.class);
    target.refuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_view = null;
    target.member_name = null;
    target.nick_name = null;
    target.pass = null;
    target.refuse = null;

    this.target = null;
  }
}

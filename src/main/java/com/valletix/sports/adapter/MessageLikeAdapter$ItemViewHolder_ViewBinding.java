/*
 * Attaches the eight child views of a like or comment row to a MessageLikeAdapter.ItemViewHolder
 * and later detaches them. The constructor resolves each id in the row view with a type check.
 * unbind nulls every field before clearing the holder reference, so each binding can be unbound
 * once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageLikeAdapter$ItemViewHolder_ViewBinding<T extends MessageLikeAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageLikeAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row view or names a view of another class,
    // so the row layout and these field types must stay in step.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.more_icon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'more_icon'", ImageView.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.ll_detail = null;
    target.commodity_name = null;
    target.desc = null;
    target.more_icon = null;
    target.cImageView = null;
    target.time = null;
    target.type = null;

    // Cleared after the fields, so a repeated unbind meets the null check and throws.
    this.target = null;
  }
}

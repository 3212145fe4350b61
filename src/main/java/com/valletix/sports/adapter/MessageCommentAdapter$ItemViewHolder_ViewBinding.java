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

public class MessageCommentAdapter$ItemViewHolder_ViewBinding<T extends MessageCommentAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCommentAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup below throws if its id is missing from source or the view is of another class,
    // and the quoted text names the field in that error.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.more_icon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'more_icon'", ImageView.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tv_my_comment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment, "field 'tv_my_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Views are released in the same order they were bound. Setting target to null last is what
    // makes a repeated unbind throw above.
    target.ll_root = null;
    target.ll_detail = null;
    target.commodity_name = null;
    target.desc = null;
    target.more_icon = null;
    target.cImageView = null;
    target.time = null;
    target.type = null;
    target.tv_my_comment = null;

    this.target = null;
  }
}

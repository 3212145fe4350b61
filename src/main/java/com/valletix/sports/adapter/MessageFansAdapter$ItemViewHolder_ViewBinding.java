/*
 * Attaches the seven child views of a fans row to a MessageFansAdapter.ItemViewHolder and later
 * detaches them. The constructor resolves each id inside the row view and casts it to the field's
 * type. unbind nulls every field, then the holder reference, so unbind works once per binding.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFansAdapter$ItemViewHolder_ViewBinding<T extends MessageFansAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFansAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view is not of
    // the requested class, so the layout and these field types must match.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.start_attention = Utils.findRequiredViewAsType(source, R.id.start_attention, "field 'start_attention'", TextView.class);
    target.crdView = Utils.findRequiredViewAsType(source, R.id.crdView, "field 'crdView'", FrameLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_view = null;
    target.member_name = null;
    target.nick_name = null;
    target.start_attention = null;
    target.crdView = null;
    target.attention = null;
    target.ll_left = null;

    // Nulled last, so a repeated unbind hits the check above and throws instead of running again.
    this.target = null;
  }
}

/*
 * Fills the seven view fields of DynamicCommentAdapter.Style1Holder from an item_dynamic_comment
 * row when ButterKnife.bind runs in the holder's constructor, and clears them again in unbind. The
 * holder's decorated flag is not a bound view, and neither method touches it.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicCommentAdapter$Style1Holder_ViewBinding<T extends DynamicCommentAdapter.Style1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicCommentAdapter$Style1Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment_text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
    // The nested list and its container are bound separately: the adapter sets the list's adapter
    // and shows or hides the container.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_recyclerview = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'rl_recyclerview'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cImageView = null;
    target.name = null;
    target.time = null;
    target.comment_text = null;
    target.recyclerView = null;
    target.rl_recyclerview = null;
    target.rl_head = null;

    this.target = null;
  }
}

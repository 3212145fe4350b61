/*
 * Does the same binding for the single video row holder. The constructor looks up all seven views
 * by id, checks their types and stores them in the holder, and unbind nulls them along with the
 * target. The two steps must run in that order, once each.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyTeamVideoViewAdapter$ItemViewHolder_ViewBinding<T extends MyTeamVideoViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamVideoViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // rl_root is the row's clickable container; a missing or mistyped view makes this constructor
    // throw before the holder is usable.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.video_status = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'video_status'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared raises this exception rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.image_view = null;
    target.video_name = null;
    target.video_time = null;
    target.read_num = null;
    target.delete = null;
    target.video_status = null;

    this.target = null;
  }
}

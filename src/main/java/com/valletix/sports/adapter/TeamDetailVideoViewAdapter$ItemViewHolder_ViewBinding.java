/*
 * Binds the five views of a team video row in TeamDetailVideoViewAdapter.ItemViewHolder. The
 * constructor looks each id up in the row view and stores the typed view on the holder. unbind
 * clears target and then nulls those fields, so the pair must run as one bind followed by a single
 * unbind.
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

public class TeamDetailVideoViewAdapter$ItemViewHolder_ViewBinding<T extends TeamDetailVideoViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamDetailVideoViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another class;
    // the quoted text names the field in that error.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any later unbind on this object throws, since target is now null.
    this.target = null;

    target.rl_root = null;
    target.image_view = null;
    target.video_name = null;
    target.video_time = null;
    // After this the holder's views are null, so binding data into it again needs a fresh bind.
    target.read_num = null;
  }
}

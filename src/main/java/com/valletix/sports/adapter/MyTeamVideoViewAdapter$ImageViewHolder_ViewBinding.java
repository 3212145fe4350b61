/*
 * Binds the gallery row holder's view fields to views found by id in the inflated row, and clears
 * them again. The constructor fills each field at once and fails if a required id is absent or has
 * the wrong type. Unbind then nulls the same fields and the stored target, so a second unbind call
 * throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyTeamVideoViewAdapter$ImageViewHolder_ViewBinding<T extends MyTeamVideoViewAdapter.ImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamVideoViewAdapter$ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.video_status = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'video_status'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the stored target is the only guard against
    // running it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.video_name = null;
    target.read_num = null;
    target.delete = null;
    target.video_status = null;
    target.rl_root = null;

    this.target = null;
  }
}

/*
 * Looks up the five views of a video row's ItemViewHolder by id and assigns them to the holder's
 * fields. unbind sets all five back to null and drops the target. The required lookups fail at
 * construction when a view is missing or of the wrong class, and unbind may be called only once
 * per binding.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class VoteVideoViewAdapter$ItemViewHolder_ViewBinding<T extends VoteVideoViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteVideoViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    // The cardView field is typed as FrameLayout, so the view with this id must be a FrameLayout
    // or a subclass for the cast to succeed.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.image_view = null;
    target.video_name = null;
    target.video_time = null;
    target.cardView = null;

    // Clearing the target makes a later unbind throw rather than repeat.
    this.target = null;
  }
}

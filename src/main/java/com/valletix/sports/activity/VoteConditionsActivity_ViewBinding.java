/*
 * Binds VoteConditionsActivity's annotated fields to views looked up in the given source view, and
 * routes clicks on isFull_invite, video_upload and rl_back to target.onClick. Each required lookup
 * throws if its id is missing, with a message naming the field or method. unbind undoes all of it:
 * it nulls every bound field, removes the three click listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class VoteConditionsActivity_ViewBinding<T extends VoteConditionsActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. rl_back has no field
   * in the activity, so this is its only reference.
   */
  private View isFullInviteView;

  private View videoUploadView;

  private View rlBackView;

  @UiThread
  public VoteConditionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the quoted description if the view is missing or
    // not of the expected class.
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.isFull_tv = Utils.findRequiredViewAsType(source, R.id.isFull_tv, "field 'isFull_tv'", TextView.class);
    target.isFull_status = Utils.findRequiredViewAsType(source, R.id.isFull_status, "field 'isFull_status'", ImageView.class);
    target.isFull_task_complete = Utils.findRequiredViewAsType(source, R.id.isFull_task_complete, "field 'isFull_task_complete'", ImageView.class);
    // Clickable views are looked up first and cast second, so one view serves as both the field
    // and the listener owner.
    view = Utils.findRequiredView(source, R.id.isFull_invite, "field 'isFull_invite' and method 'onClick'");
    target.isFull_invite = Utils.castView(view, R.id.isFull_invite, "field 'isFull_invite'", ImageView.class);
    isFullInviteView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.video_tv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'video_tv'", TextView.class);
    target.video_status = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'video_status'", ImageView.class);
    target.video_task_complete = Utils.findRequiredViewAsType(source, R.id.video_task_complete, "field 'video_task_complete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_upload, "field 'video_upload' and method 'onClick'");
    target.video_upload = Utils.castView(view, R.id.video_upload, "field 'video_upload'", ImageView.class);
    videoUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // line1 is bound as a plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rl_team_num = Utils.findRequiredViewAsType(source, R.id.rl_team_num, "field 'rl_team_num'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_bar_title = null;
    target.isFull_tv = null;
    target.isFull_status = null;
    target.isFull_task_complete = null;
    target.isFull_invite = null;
    target.video_tv = null;
    target.video_status = null;
    target.video_task_complete = null;
    target.video_upload = null;
    target.toolbar = null;
    target.rl_root = null;
    target.line1 = null;
    target.rl_team_num = null;
    target.cardView = null;

    // Removing the listeners means these views no longer hold a reference to the activity through
    // the click callbacks.
    isFullInviteView.setOnClickListener(null);
    isFullInviteView = null;

    videoUploadView.setOnClickListener(null);
    videoUploadView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}

/*
 * Binds SettingActivity's view fields: the constructor looks up each id under the given source
 * view, checks that it exists and has the expected type, and stores it on target; unbind sets
 * every one of those fields back to null. The constructor must run before the activity touches its
 * views, and unbind may be called only once, since it clears target and throws on a second call.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; null after unbind.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, putting the
    // quoted field name in the message, so a layout change fails here rather than as a later null
    // view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'activity_back'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.clear_cache = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'clear_cache'", RelativeLayout.class);
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    target.rl_account_security = Utils.findRequiredViewAsType(source, R.id.rl_account_security, "field 'rl_account_security'", RelativeLayout.class);
    target.rl_give_good_comment = Utils.findRequiredViewAsType(source, R.id.rl_give_good_comment, "field 'rl_give_good_comment'", RelativeLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.current_version = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'current_version'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
    target.rl_head_portrait = Utils.findRequiredViewAsType(source, R.id.rl_head_portrait, "field 'rl_head_portrait'", RelativeLayout.class);
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", CircleImageView.class);
    target.rl_invite_friends = Utils.findRequiredViewAsType(source, R.id.rl_invite_friends, "field 'rl_invite_friends'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_feed_back = Utils.findRequiredViewAsType(source, R.id.rl_feed_back, "field 'rl_feed_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.activity_back = null;
    target.activity_title = null;
    target.rl_about_us = null;
    target.clear_cache = null;
    target.cache_size = null;
    target.rl_account_security = null;
    target.rl_give_good_comment = null;
    target.ll_update = null;
    target.current_version = null;
    target.red_dot = null;
    target.rl_head_portrait = null;
    target.circle_image = null;
    target.rl_invite_friends = null;
    target.ll_root = null;
    target.rl_feed_back = null;

    // Dropping the reference means this binding no longer holds the activity.
    this.target = null;
  }
}

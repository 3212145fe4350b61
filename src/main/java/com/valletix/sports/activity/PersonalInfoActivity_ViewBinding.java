/*
 * Connects PersonalInfoActivity's view fields to the views of its layout, and later disconnects
 * them. The constructor looks up each of the nineteen views by id inside source, checks that it
 * has the expected class and stores it in the matching field of target. unbind sets all those
 * fields back to null and then drops target. Create the binding once the layout exists and call
 * unbind once; a second call throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind runs, and a null value
   * here is how a repeated unbind is detected.
   */
  protected T target;

  @SuppressWarnings("UnusedParameters")
  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field \'rl_back\'", RelativeLayout.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field \'txt_bar_title\'", TextView.class);
    target.rl_head_portrait = Utils.findRequiredViewAsType(source, R.id.rl_head_portrait, "field \'rl_head_portrait\'", RelativeLayout.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field \'rl_gender\'", RelativeLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field \'tv_gender\'", TextView.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.rl_username, "field \'rl_username\'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field \'tv_user_name\'", TextView.class);
    target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field \'tv_mailbox\'", TextView.class);
    target.rl_mailbox = Utils.findRequiredViewAsType(source, R.id.rl_mailbox, "field \'rl_mailbox\'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field \'rl_birthday\'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field \'tv_birthday\'", TextView.class);
    // circle_image is bound as a CircleImageView, so the layout must use that view class at
    // R.id.circle_image or the lookup throws.
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field \'circle_image\'", CircleImageView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field \'phone_number\'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field \'exit\'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.mine_bg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field \'mine_bg\'", ImageView.class);
    target.rl_mine_bg = Utils.findRequiredViewAsType(source, R.id.rl_mine_bg, "field \'rl_mine_bg\'", RelativeLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field \'tv_region\'", TextView.class);
    target.rl_region = Utils.findRequiredViewAsType(source, R.id.rl_region, "field \'rl_region\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below both work on the same
    // reference.
    T target = this.target;
    // The first call leaves this.target null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released even while the activity object is still
    // referenced. After this, any activity code that reads these fields gets null.
    target.rl_back = null;
    target.txt_bar_title = null;
    target.rl_head_portrait = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.rl_username = null;
    target.tv_user_name = null;
    target.tv_mailbox = null;
    target.rl_mailbox = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.circle_image = null;
    target.phone_number = null;
    target.exit = null;
    target.toolbar = null;
    target.mine_bg = null;
    target.rl_mine_bg = null;
    target.tv_region = null;
    target.rl_region = null;

    // Cleared last, so that a later unbind hits the check above.
    this.target = null;
  }
}

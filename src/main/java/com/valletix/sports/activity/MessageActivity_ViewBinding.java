/*
 * Binds MessageActivity's view fields. The constructor looks up every listed id in the given root
 * view and assigns the cast view to the matching field of the target. unbind sets those same
 * fields to null so the activity no longer holds the views. The binding keeps the target only
 * between these two calls, and unbind can succeed only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * Generic over T so a subclass of MessageActivity is bound by the same code.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" flag.
   */
  protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or its view is not of the
     * stated class, and the quoted field name goes into the message. The layout must therefore
     * contain every one of these views.
     */
    @UiThread
    public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lines follow the field order in MessageActivity. Adding a @BindView field there needs a
    // matching line here and another in unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_at_me_notice = Utils.findRequiredViewAsType(source, R.id.ll_at_me_notice, "field 'll_at_me_notice'", LinearLayout.class);
    target.at_me_desc = Utils.findRequiredViewAsType(source, R.id.at_me_desc, "field 'at_me_desc'", TextView.class);
    target.at_me_notice = Utils.findRequiredViewAsType(source, R.id.at_me_notice, "field 'at_me_notice'", ImageView.class);
    target.at_me_time = Utils.findRequiredViewAsType(source, R.id.at_me_time, "field 'at_me_time'", TextView.class);
    target.ll_team_notice = Utils.findRequiredViewAsType(source, R.id.ll_team_notice, "field 'll_team_notice'", LinearLayout.class);
    target.team_notice_desc = Utils.findRequiredViewAsType(source, R.id.team_notice_desc, "field 'team_notice_desc'", TextView.class);
    target.team_notice = Utils.findRequiredViewAsType(source, R.id.team_notice, "field 'team_notice'", ImageView.class);
    target.team_notice_time = Utils.findRequiredViewAsType(source, R.id.team_notice_time, "field 'team_notice_time'", TextView.class);
    target.ll_system_notice = Utils.findRequiredViewAsType(source, R.id.ll_system_notice, "field 'll_system_notice'", LinearLayout.class);
    target.system_desc = Utils.findRequiredViewAsType(source, R.id.system_desc, "field 'system_desc'", TextView.class);
    target.system_notice = Utils.findRequiredViewAsType(source, R.id.system_notice, "field 'system_notice'", ImageView.class);
    target.system_notice_time = Utils.findRequiredViewAsType(source, R.id.system_notice_time, "field 'system_notice_time'", TextView.class);
    target.ll_invite_notice = Utils.findRequiredViewAsType(source, R.id.ll_invite_notice, "field 'll_invite_notice'", LinearLayout.class);
    target.invite_notice_desc = Utils.findRequiredViewAsType(source, R.id.invite_notice_desc, "field 'invite_notice_desc'", TextView.class);
    target.invite_notice = Utils.findRequiredViewAsType(source, R.id.invite_notice, "field 'invite_notice'", ImageView.class);
    target.invite_notice_time = Utils.findRequiredViewAsType(source, R.id.invite_notice_time, "field 'invite_notice_time'", TextView.class);
    target.at_me_delete = Utils.findRequiredViewAsType(source, R.id.at_me_delete, "field 'at_me_delete'", ImageView.class);
    target.team_delete = Utils.findRequiredViewAsType(source, R.id.team_delete, "field 'team_delete'", ImageView.class);
    target.sysem_delete = Utils.findRequiredViewAsType(source, R.id.sysem_delete, "field 'sysem_delete'", ImageView.class);
    target.invite_line = Utils.findRequiredViewAsType(source, R.id.invite_line, "field 'invite_line'", TextView.class);
    // The four badge anchor views are bound like the rest; initData later attaches a badge to each
    // of them.
    target.at_me_badgeview = Utils.findRequiredViewAsType(source, R.id.at_me_badgeview, "field 'at_me_badgeview'", TextView.class);
    target.invite_notice_badgeview = Utils.findRequiredViewAsType(source, R.id.invite_notice_badgeview, "field 'invite_notice_badgeview'", TextView.class);
    target.team_notice_badgeview = Utils.findRequiredViewAsType(source, R.id.team_notice_badgeview, "field 'team_notice_badgeview'", TextView.class);
    target.system_notice_badgeview = Utils.findRequiredViewAsType(source, R.id.system_notice_badgeview, "field 'system_notice_badgeview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, in the same order.
    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerview = null;
    target.ll_at_me_notice = null;
    target.at_me_desc = null;
    target.at_me_notice = null;
    target.at_me_time = null;
    target.ll_team_notice = null;
    target.team_notice_desc = null;
    target.team_notice = null;
    target.team_notice_time = null;
    target.ll_system_notice = null;
    target.system_desc = null;
    target.system_notice = null;
    target.system_notice_time = null;
    target.ll_invite_notice = null;
    target.invite_notice_desc = null;
    target.invite_notice = null;
    target.invite_notice_time = null;
    target.at_me_delete = null;
    target.team_delete = null;
    target.sysem_delete = null;
    target.invite_line = null;
    target.at_me_badgeview = null;
    target.invite_notice_badgeview = null;
    target.team_notice_badgeview = null;
    target.system_notice_badgeview = null;

    // Clearing the target last marks the binding as cleared for the check above.
    this.target = null;
  }
}

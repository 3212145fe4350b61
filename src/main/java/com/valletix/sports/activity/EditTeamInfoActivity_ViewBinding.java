/*
 * Connects EditTeamInfoActivity's view fields and click methods to their layout ids with
 * ButterKnife, and undoes that in unbind. The constructor looks up each required view in source
 * and assigns it to the target's field. For each of the seven clickable rows it keeps the view in
 * a field so that unbind can remove the listener later. unbind clears the target's view fields,
 * detaches every listener and drops the target, so a second call throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditTeamInfoActivity_ViewBinding<T extends EditTeamInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so that unbind can detach its click listener.
   */
  private View headPortraitView;

  private View genderView;

  private View backView;

  private View teamDescView;

  private View teamMemberView;

  private View teamVideoView;

  private View teamNoticeView;

  @UiThread
  public EditTeamInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_portrait, "field 'rl_head_portrait' and method 'rl_head_portrait'");
    target.rl_head_portrait = Utils.castView(view, R.id.rl_head_portrait, "field 'rl_head_portrait'", RelativeLayout.class);
    headPortraitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_head_portrait();
      }
    });
    // Same pattern as the head portrait row: cast into the target field, remember the view,
    // forward clicks to the method with the same name.
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'rl_gender'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_gender();
      }
    });
    // These views are only assigned to fields; they get no listener and no extra reference.
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rl_username'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", TextView.class);
    target.rl_mailbox = Utils.findRequiredViewAsType(source, R.id.rl_mailbox, "field 'rl_mailbox'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", CircleImageView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rl_back has only a click method, so it is kept here but never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'activity_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_back();
      }
    });
    // The next four rows follow the same method-only pattern as rl_back.
    view = Utils.findRequiredView(source, R.id.rl_team_desc, "method 'rl_team_desc'");
    teamDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_team_desc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_member, "method 'rl_team_member'");
    teamMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_team_member();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_video, "method 'rl_team_video'");
    teamVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_team_video();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_notice, "method 'rl_team_notice'");
    teamNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_team_notice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity no longer holds these views.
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
    target.tv_member = null;
    target.toolbar = null;

    // Removing listeners breaks the link from each view back to the target through the anonymous
    // click handlers.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    backView.setOnClickListener(null);
    backView = null;
    teamDescView.setOnClickListener(null);
    teamDescView = null;
    teamMemberView.setOnClickListener(null);
    teamMemberView = null;
    teamVideoView.setOnClickListener(null);
    teamVideoView = null;
    teamNoticeView.setOnClickListener(null);
    teamNoticeView = null;

    // Cleared last, after the target's fields are nulled, so a later call hits the guard above.
    this.target = null;
  }
}

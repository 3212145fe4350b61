/*
 * Looks up the views of CreateTeamCompleteActivity's layout under a given root view and stores
 * them in the activity's fields. It then attaches click listeners that each call one no-argument
 * method on the activity. The constructor does all lookups in one pass and keeps every view that
 * got a listener in a private field. unbind later nulls the activity's fields and detaches those
 * listeners. Construct once and unbind at most once, because a second unbind throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity so the constructor can write its view fields directly. The bound
 * also lets a subclass of the activity use this binding.
 */
public class CreateTeamCompleteActivity_ViewBinding<T extends CreateTeamCompleteActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; unbind uses a null here to detect that it
   * was already called.
   */
  protected T target;

  /**
   * These six fields keep the views that received click listeners, so unbind can detach them.
   * rl_back, rl_match_detail and ll_region have no activity field, so these fields are the only
   * references to them.
   */
  private View viewShare;

  private View viewTeam;

  private View viewApplyInfo;

  private View viewBack;

  private View viewMatchDetail;

  private View viewRegion;

  /**
   * Must run on the main thread. Each required lookup throws if source has no view with that id,
   * and the quoted text names the field or method in that error. Lookups run in order, so a
   * failure leaves the fields assigned before it already set on target.
   */
  @UiThread
  public CreateTeamCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object is cast into the activity field, kept for
    // unbind and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a quick double tap calls share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.match_name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'match_name'", TextView.class);
    target.team_no = Utils.findRequiredViewAsType(source, R.id.team_no, "field 'team_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_team, "field 'rl_team' and method 'teamDetail'");
    target.rl_team = Utils.castView(view, R.id.rl_team, "field 'rl_team'", RelativeLayout.class);
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamDetail();
      }
    });
    target.team_image = Utils.findRequiredViewAsType(source, R.id.team_image, "field 'team_image'", CircleImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.rl_team_leader = Utils.findRequiredViewAsType(source, R.id.rl_team_leader, "field 'rl_team_leader'", RelativeLayout.class);
    target.leader_name = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'leader_name'", TextView.class);
    target.apply_name = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'apply_name'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_info, "field 'rl_apply_info' and method 'applyInfo'");
    target.rl_apply_info = Utils.castView(view, R.id.rl_apply_info, "field 'rl_apply_info'", RelativeLayout.class);
    viewApplyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyInfo();
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_status_head = Utils.findRequiredViewAsType(source, R.id.rl_status_head, "field 'rl_status_head'", RelativeLayout.class);
    target.region_num = Utils.findRequiredViewAsType(source, R.id.region_num, "field 'region_num'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
    target.trade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'trade_num'", TextView.class);
    target.point_text = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'point_text'", TextView.class);
    target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.invite_hint = Utils.findRequiredViewAsType(source, R.id.invite_hint, "field 'invite_hint'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.topic_rv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topic_rv'", RecyclerView.class);
    // team_line and leader_line are taken as plain View with no type check, so a view of any class
    // under these ids is accepted.
    target.team_line = Utils.findRequiredView(source, R.id.team_line, "field 'team_line'");
    target.leader_line = Utils.findRequiredView(source, R.id.leader_line, "field 'leader_line'");
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
    // rl_back is looked up only for its click, which calls go_my_team; the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'go_my_team'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_my_team();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_match_detail, "method 'matchDetail'");
    viewMatchDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.matchDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'll_region'");
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_region();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the view tree, so later use of them
    // fails fast instead of touching detached views.
    target.toolbar = null;
    target.txt_bar_title = null;
    target.share = null;
    target.match_name = null;
    target.team_no = null;
    target.rl_team = null;
    target.team_image = null;
    target.item_name = null;
    target.rl_team_leader = null;
    target.leader_name = null;
    target.apply_name = null;
    target.tv_hint = null;
    target.rl_apply_info = null;
    target.rl_content = null;
    target.rl_status_head = null;
    target.region_num = null;
    target.votes = null;
    target.trade_num = null;
    target.point_text = null;
    target.rl_score = null;
    target.ll_root = null;
    target.invite_hint = null;
    target.rl_root = null;
    target.topic_rv = null;
    target.team_line = null;
    target.leader_line = null;
    target.iv_status = null;
    target.rl_topic = null;

    // Listeners are detached through the saved views, because each anonymous listener captured
    // target and would otherwise keep the activity reachable from the views.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewApplyInfo.setOnClickListener(null);
    viewApplyInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMatchDetail.setOnClickListener(null);
    viewMatchDetail = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;

    // Cleared only after every view field has been used, so the null check at the top trips only
    // on a real second call.
    this.target = null;
  }
}

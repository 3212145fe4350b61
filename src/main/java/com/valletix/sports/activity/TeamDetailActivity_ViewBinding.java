/*
 * Connects the inflated TeamDetailActivity layout to its view fields and click methods, and undoes
 * both in unbind. For an id with a field only, the constructor looks up a typed view. For an id
 * with a click method, it finds the view once, casts it for the field if there is one, and keeps
 * the raw view in a private member. It then attaches a debouncing listener that calls the matching
 * method on target. unbind nulls the fields first, then removes all eight listeners through the
 * kept views, then drops target; running it twice throws.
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
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailActivity_ViewBinding<T extends TeamDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view below is kept only so unbind can detach its listener; all stay set from
   * construction until unbind.
   */
  private View viewRlBack;

  private View viewLlVote;

  private View viewJoinTeam;

  private View viewSortIswork;

  private View viewSortHot;

  private View viewSortTime;

  private View viewLlRegion;

  private View viewLlDesc;

  @UiThread
  public TeamDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws when the id is missing or the class does not match, quoting the
    // field or method description, so the layout must contain all of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rl_back serves as both field and click target; its click calls activity_back rather than a
    // method named rl_back.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'activity_back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls activity_back only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activity_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'll_vote' and method 'll_vote'");
    target.ll_vote = Utils.castView(view, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    viewLlVote = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_vote();
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.team_number = Utils.findRequiredViewAsType(source, R.id.team_number, "field 'team_number'", TextView.class);
    target.team_desc = Utils.findRequiredViewAsType(source, R.id.team_desc, "field 'team_desc'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
    target.ranking_region = Utils.findRequiredViewAsType(source, R.id.ranking_region, "field 'ranking_region'", TextView.class);
    target.region_num = Utils.findRequiredViewAsType(source, R.id.region_num, "field 'region_num'", TextView.class);
    target.trade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'trade_num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // scrollView is cast to the app's StickHeaderScrollView, so the layout must declare that class
    // for this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    view = Utils.findRequiredView(source, R.id.join_team, "field 'join_team' and method 'join_team'");
    target.join_team = Utils.castView(view, R.id.join_team, "field 'join_team'", TextView.class);
    viewJoinTeam = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.join_team();
      }
    });
    target.point_text = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'point_text'", TextView.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // line5 is kept as a plain View with no cast, as is sort_iswork_line below.
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.head_cImageView = Utils.findRequiredViewAsType(source, R.id.head_cImageView, "field 'head_cImageView'", CircleImageView.class);
    target.head_team_name = Utils.findRequiredViewAsType(source, R.id.head_team_name, "field 'head_team_name'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The three sort views follow the same find, cast, keep and listen steps; each calls its own
    // sort method on target.
    view = Utils.findRequiredView(source, R.id.sort_iswork, "field 'sort_iswork' and method 'sort_iswork'");
    target.sort_iswork = Utils.castView(view, R.id.sort_iswork, "field 'sort_iswork'", TextView.class);
    viewSortIswork = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort_iswork();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_hot, "field 'sort_hot' and method 'sort_hot'");
    target.sort_hot = Utils.castView(view, R.id.sort_hot, "field 'sort_hot'", TextView.class);
    viewSortHot = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort_hot();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_time, "field 'sort_time' and method 'sort_time'");
    target.sort_time = Utils.castView(view, R.id.sort_time, "field 'sort_time'", TextView.class);
    viewSortTime = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort_time();
      }
    });
    target.sort_iswork_line = Utils.findRequiredView(source, R.id.sort_iswork_line, "field 'sort_iswork_line'");
    // ll_region and ll_desc have click methods but no fields, so their views are held only in
    // viewLlRegion and viewLlDesc.
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'll_region'");
    viewLlRegion = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_region();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'll_desc'");
    viewLlDesc = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_desc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners are removed; the kept views still hold their listeners
    // until the calls below.
    target.toolbar = null;
    target.rl_back = null;
    target.ll_vote = null;
    target.rl_root = null;
    target.image_view = null;
    target.team_name = null;
    target.team_number = null;
    target.team_desc = null;
    target.votes = null;
    target.ranking_region = null;
    target.region_num = null;
    target.trade_num = null;
    target.recyclerview = null;
    target.scrollView = null;
    target.join_team = null;
    target.point_text = null;
    target.member_num = null;
    target.ranking = null;
    target.btn_back = null;
    target.submit = null;
    target.line5 = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.competition_name = null;
    target.head_cImageView = null;
    target.head_team_name = null;
    target.ll_head = null;
    target.ll_no_data = null;
    target.sort_iswork = null;
    target.sort_hot = null;
    target.sort_time = null;
    target.sort_iswork_line = null;

    // Removing each listener stops a click after unbind from calling into target, whose fields are
    // now null.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlVote.setOnClickListener(null);
    viewLlVote = null;
    viewJoinTeam.setOnClickListener(null);
    viewJoinTeam = null;
    viewSortIswork.setOnClickListener(null);
    viewSortIswork = null;
    viewSortHot.setOnClickListener(null);
    viewSortHot = null;
    viewSortTime.setOnClickListener(null);
    viewSortTime = null;
    viewLlRegion.setOnClickListener(null);
    viewLlRegion = null;
    viewLlDesc.setOnClickListener(null);
    viewLlDesc = null;

    // Nulling target last marks this binding as spent.
    this.target = null;
  }
}

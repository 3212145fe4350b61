/*
 * Binds the team screen's views to MyTeamActivity fields and connects ten clickable views to ten
 * separate no-argument handlers on the activity, so the tapped view is never passed on. The
 * constructor resolves each id under source in order and stops with an exception at the first
 * missing or wrongly typed view. Clickable views are also stored in private fields. unbind nulls
 * the target fields, detaches the ten listeners through those private references, and clears
 * target so a repeat call throws.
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
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * One private holder per clickable view; these survive the nulling of the target fields inside
   * unbind, so the listeners can still be removed.
   */
  private View rlBackView;

  private View llVoteView;

  private View submitView;

  private View joinTeamView;

  private View ivUploadVideoView;

  private View sortIsworkView;

  private View sortHotView;

  private View sortTimeView;

  private View llRegionView;

  private View llDescView;

  @UiThread
  public MyTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is looked up once and used twice: cast into rl_back and given a listener that calls
    // activity_back.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'activity_back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The handler takes no arguments, so p0 is dropped; the debouncing base class ignores a click
    // that comes before the previous click's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_back();
      }
    });
    // The field and its handler method share the name ll_vote; the listener calls the method.
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'll_vote' and method 'll_vote'");
    target.ll_vote = Utils.castView(view, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    llVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vote();
      }
    });
    // Display fields are type-checked against the class named in each call; ranking, for instance,
    // must be a RelativeLayout rather than a text view.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    // submit and join_team each call their own method, submit and Join_team, rather than a common
    // dispatcher.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_team, "field 'join_team' and method 'Join_team'");
    target.join_team = Utils.castView(view, R.id.join_team, "field 'join_team'", TextView.class);
    joinTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Join_team();
      }
    });
    target.point_text = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'point_text'", TextView.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", RelativeLayout.class);
    // iv_upload_video calls a method of the same name, again without the view.
    view = Utils.findRequiredView(source, R.id.iv_upload_video, "field 'iv_upload_video' and method 'iv_upload_video'");
    target.iv_upload_video = Utils.castView(view, R.id.iv_upload_video, "field 'iv_upload_video'", ImageView.class);
    ivUploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_upload_video();
      }
    });
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    // line5 is fetched with findRequiredView, not findRequiredViewAsType, so it only has to exist
    // and its class is not checked.
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    // refreshLayout, header and footer must be the SmartRefresh classes named here, or binding
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.head_cImageView = Utils.findRequiredViewAsType(source, R.id.head_cImageView, "field 'head_cImageView'", CircleImageView.class);
    target.head_team_name = Utils.findRequiredViewAsType(source, R.id.head_team_name, "field 'head_team_name'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Each of the three sort views gets a listener to a handler of the same name, so each sort
    // choice reaches the activity as a separate method call.
    view = Utils.findRequiredView(source, R.id.sort_iswork, "field 'sort_iswork' and method 'sort_iswork'");
    target.sort_iswork = Utils.castView(view, R.id.sort_iswork, "field 'sort_iswork'", TextView.class);
    sortIsworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort_iswork();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_hot, "field 'sort_hot' and method 'sort_hot'");
    target.sort_hot = Utils.castView(view, R.id.sort_hot, "field 'sort_hot'", TextView.class);
    sortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort_hot();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_time, "field 'sort_time' and method 'sort_time'");
    target.sort_time = Utils.castView(view, R.id.sort_time, "field 'sort_time'", TextView.class);
    sortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort_time();
      }
    });
    // sort_iswork_line, like line5, is bound as a plain View with no type check.
    target.sort_iswork_line = Utils.findRequiredView(source, R.id.sort_iswork_line, "field 'sort_iswork_line'");
    // ll_region and ll_desc have listeners but no target field; llRegionView and llDescView are
    // the only references kept, and unbind needs them.
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'll_region'");
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_region();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'll_desc'");
    llDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_desc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException because target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 34 bound target fields are reset to null, so the activity stops holding the views.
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
    target.submit = null;
    target.join_team = null;
    target.point_text = null;
    target.member_num = null;
    target.ranking = null;
    target.iv_upload_video = null;
    target.btn_back = null;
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

    // Removing the ten listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llVoteView.setOnClickListener(null);
    llVoteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    joinTeamView.setOnClickListener(null);
    joinTeamView = null;
    ivUploadVideoView.setOnClickListener(null);
    ivUploadVideoView = null;
    sortIsworkView.setOnClickListener(null);
    sortIsworkView = null;
    sortHotView.setOnClickListener(null);
    sortHotView = null;
    sortTimeView.setOnClickListener(null);
    sortTimeView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llDescView.setOnClickListener(null);
    llDescView = null;

    this.target = null;
  }
}

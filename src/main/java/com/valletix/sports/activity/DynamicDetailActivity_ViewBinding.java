/*
 * Binds the views of DynamicDetailActivity's layout, found under a root view, into the activity's
 * fields and attaches ten click listeners. Every one of those listeners calls the activity's
 * single onClick(View) with the view that was clicked. That shared handler therefore has to tell
 * the sources apart by the view it receives. The constructor stores each clicked view in a private
 * field, so unbind can detach its listener after nulling every activity field. unbind works once
 * and throws on a second call.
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

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The bound on T lets the constructor assign the activity's view fields directly, and lets a
 * subclass of the activity use the same binding.
 */
public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * One field per view that carries a listener. ll_comment, ll_share, ll_comment_detail,
   * ll_give_star, share and bottom_tv_comment get no activity field, so for those six these fields
   * are the only handles unbind has.
   */
  private View viewBack;

  private View viewHead;

  private View viewTeam;

  private View viewAttention;

  private View viewComment;

  private View viewShareLayout;

  private View viewCommentDetail;

  private View viewGiveStar;

  /**
   * viewShare holds the view with id share, which is separate from viewShareLayout (id ll_share);
   * both route to the same onClick.
   */
  private View viewShare;

  private View viewBottomComment;

  /**
   * Runs on the main thread. target is final because the anonymous listeners capture it. A missing
   * id or a view of the wrong type throws, and the fields and listeners set before the failure
   * stay in place.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", RelativeLayout.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rl_back is both a RelativeLayout field and a click source. The raw view is also kept in
    // viewBack, so unbind can detach the listener after it has already nulled the activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged; it is the only information onClick receives
        // about which of the ten sources fired.
        target.onClick(v);
      }
    });
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    // The cast checks that the view under scrollView is a StickHeaderScrollView, so a layout with
    // a plain scroll view there fails here rather than later in the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
    target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.head_cImageView = Utils.findRequiredViewAsType(source, R.id.head_cImageView, "field 'head_cImageView'", CircleImageView.class);
    target.head_name = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'head_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", TextView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.give_star_num = Utils.findRequiredViewAsType(source, R.id.give_star_num, "field 'give_star_num'", TextView.class);
    target.user_cImageView = Utils.findRequiredViewAsType(source, R.id.user_cImageView, "field 'user_cImageView'", CircleImageView.class);
    // ll_team follows the same pattern as rl_back and rl_head: an activity field, a saved view for
    // unbind and a listener into the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'll_team' and method 'onClick'");
    target.ll_team = Utils.castView(view, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_function = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'rl_function'", RelativeLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.only_one_pic = Utils.findRequiredViewAsType(source, R.id.only_one_pic, "field 'only_one_pic'", ImageView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // refreshLayout and footer are stored as their library classes; a different view class under
    // either id makes the lookup throw.
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    // The field name jcVideoPlayer differs from its id videoplayer, so a rename on either side
    // must keep this lookup and the error text in step.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // attention is the last view that is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onClick'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", ImageView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for clicks. The activity receives no field for them
    // and can reach them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_detail, "method 'onClick'");
    viewCommentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give_star, "method 'onClick'");
    viewGiveStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id share here names a different view from ll_share above, even though both end up in
    // onClick.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_tv_comment, "method 'onClick'");
    viewBottomComment = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every activity field assigned in the constructor is nulled, so the activity holds no views
    // after unbinding. A field added to the constructor needs a matching line here.
    target.cardView = null;
    target.rv_pic = null;
    target.rl_root = null;
    target.toolbar = null;
    target.rl_back = null;
    target.ll_toolbar = null;
    target.rv_comment = null;
    target.scrollView = null;
    target.rl_head = null;
    target.txt_bar_title = null;
    target.ll_content = null;
    target.cImageView = null;
    target.name = null;
    target.head_cImageView = null;
    target.head_name = null;
    target.time = null;
    target.disc = null;
    target.team_name = null;
    target.comment_num = null;
    target.give_star_num = null;
    target.user_cImageView = null;
    target.ll_team = null;
    target.rl_function = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.only_one_pic = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.tv_vote = null;
    target.refreshLayout = null;
    target.footer = null;
    target.jcVideoPlayer = null;
    target.ll_step = null;
    target.tv_step = null;
    target.ll_location = null;
    target.tv_location = null;
    target.attention = null;

    // Each listener captured target, so removing it breaks the link from the views back to the
    // activity. The saved views are used because the activity fields are already null and six of
    // these views never had one.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShareLayout.setOnClickListener(null);
    viewShareLayout = null;
    viewCommentDetail.setOnClickListener(null);
    viewCommentDetail = null;
    viewGiveStar.setOnClickListener(null);
    viewGiveStar = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBottomComment.setOnClickListener(null);
    viewBottomComment = null;

    // Cleared last so that every earlier step could still read target; from now on another unbind
    // throws.
    this.target = null;
  }
}

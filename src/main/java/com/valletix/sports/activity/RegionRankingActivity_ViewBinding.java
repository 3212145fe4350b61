/*
 * Connects a RegionRankingActivity to the views of its layout. The constructor looks up each view
 * by id and stores it in the matching field of the target. It also attaches click listeners to the
 * vote image and the back area, and both send the click to target.click. unbind undoes this by
 * clearing those fields and listeners, and can run only once per binding, so the activity must not
 * use these fields afterwards.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegionRankingActivity_ViewBinding<T extends RegionRankingActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the vote view; backView does the same for the
   * back area.
   */
  private View voteView;

  private View backView;

  @UiThread
  public RegionRankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source or the view
    // has another type, so a layout change that drops one of these ids fails at bind time rather
    // than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.team_logo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'team_logo'", CircleImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
    // The vote view is both a field and a click source, so it is fetched once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.vote, "field 'vote' and method 'click'");
    target.vote = Utils.castView(view, R.id.vote, "field 'vote'", ImageView.class);
    voteView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls click once; the clicked view is passed on so click can tell vote from
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.first_team = Utils.findRequiredViewAsType(source, R.id.first_team, "field 'first_team'", TextView.class);
    target.first_tam_logo = Utils.findRequiredViewAsType(source, R.id.first_tam_logo, "field 'first_tam_logo'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.my_team_line = Utils.findRequiredView(source, R.id.my_team_line, "field 'my_team_line'");
    target.rl_my_team = Utils.findRequiredViewAsType(source, R.id.rl_my_team, "field 'rl_my_team'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    // The back area has no field on the target; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.team_logo = null;
    target.team_name = null;
    target.tv_ranking = null;
    target.vote_num = null;
    target.vote = null;
    target.recyclerview = null;
    target.txt_bar_title = null;
    target.first_team = null;
    target.first_tam_logo = null;
    target.rl_root = null;
    target.my_team_line = null;
    target.rl_my_team = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    voteView.setOnClickListener(null);
    voteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

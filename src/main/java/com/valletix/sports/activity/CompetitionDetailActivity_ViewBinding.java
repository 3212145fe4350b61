/*
 * Binds a CompetitionDetailActivity to its layout with ButterKnife by looking up forty-one views
 * by id and storing each in the activity field of the same name. This binder attaches no click
 * listeners. unbind sets the same forty-one fields back to null and may run only once after the
 * constructor.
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

public class CompetitionDetailActivity_ViewBinding<T extends CompetitionDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id throws IllegalStateException with the quoted
   * description, and a view of another class throws too, so the layout must hold all forty-one ids
   * with these types. The parameter is not final because no listener captures it.
   */
  @UiThread
  public CompetitionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // rl_back is bound only as a field; this binder attaches no click handler to it.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.advertising_map = Utils.findRequiredViewAsType(source, R.id.advertising_map, "field 'advertising_map'", ImageView.class);
    target.competition_introduction = Utils.findRequiredViewAsType(source, R.id.competition_introduction, "field 'competition_introduction'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.join_team = Utils.findRequiredViewAsType(source, R.id.join_team, "field 'join_team'", TextView.class);
    // The scroll view is cast to StickHeaderScrollView, so the layout must declare that class for
    // the lookup to pass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The lookups are independent of one another, so their order has no effect; time3 to time1
    // below are bound in descending order for the same reason.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ImageView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ImageView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ImageView.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", ImageView.class);
    target.progress5 = Utils.findRequiredViewAsType(source, R.id.progress5, "field 'progress5'", ImageView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // recyclerview here and recyclerView further down are separate fields bound to two ids that
    // differ only in letter case, so renaming either id must keep them distinct.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.apply_team_num = Utils.findRequiredViewAsType(source, R.id.apply_team_num, "field 'apply_team_num'", TextView.class);
    target.rl_competition_progress = Utils.findRequiredViewAsType(source, R.id.rl_competition_progress, "field 'rl_competition_progress'", RelativeLayout.class);
    target.ll_recyclerview = Utils.findRequiredViewAsType(source, R.id.ll_recyclerview, "field 'll_recyclerview'", LinearLayout.class);
    target.rl_recyclerview = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'rl_recyclerview'", RelativeLayout.class);
    target.ll_match_item = Utils.findRequiredViewAsType(source, R.id.ll_match_item, "field 'll_match_item'", LinearLayout.class);
    // ll_competition_item is cast to RelativeLayout, so the layout element with that id must be a
    // RelativeLayout whatever its name suggests.
    target.ll_competition_item = Utils.findRequiredViewAsType(source, R.id.ll_competition_item, "field 'll_competition_item'", RelativeLayout.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
    target.ll_read_cnt = Utils.findRequiredViewAsType(source, R.id.ll_read_cnt, "field 'll_read_cnt'", LinearLayout.class);
    target.match_time = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'match_time'", TextView.class);
    target.iv_already_apply = Utils.findRequiredViewAsType(source, R.id.iv_already_apply, "field 'iv_already_apply'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    // share is bound as a plain field with no listener from this binder.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
  }

  /**
   * Nulls every field the constructor set, so the activity stops referencing its views after
   * unbinding; there are no listeners to detach.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.advertising_map = null;
    target.competition_introduction = null;
    target.name = null;
    target.place = null;
    target.join_team = null;
    target.scrollView = null;
    target.ll_content = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.progress5 = null;
    target.time3 = null;
    target.time2 = null;
    target.time1 = null;
    target.text3 = null;
    target.text2 = null;
    target.text1 = null;
    // Both recycler fields are cleared, matching their two separate lookups.
    target.recyclerview = null;
    target.apply_team_num = null;
    target.rl_competition_progress = null;
    target.ll_recyclerview = null;
    target.rl_recyclerview = null;
    target.ll_match_item = null;
    target.ll_competition_item = null;
    target.read_num = null;
    target.ll_read_cnt = null;
    target.match_time = null;
    target.iv_already_apply = null;
    target.rl = null;
    target.ll_team = null;
    target.recyclerView = null;
    target.ll_tag = null;
    target.apply_time = null;
    target.share = null;
    target.rl_root = null;
    target.rl_topic = null;
    target.rv_topic = null;

    // Clearing target last lets the check above reject any later call.
    this.target = null;
  }
}

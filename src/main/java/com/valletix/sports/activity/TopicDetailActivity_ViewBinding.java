/*
 * Wires the views of the topic detail screen into fields of a TopicDetailActivity, routes their
 * clicks to its onClick method, and undoes both on unbind. The constructor looks up each view by
 * resource id under the given root and casts it to the field's type. For the clickable views it
 * also installs a debouncing listener that passes the clicked View to target.onClick. Each clicked
 * view is also kept in a private field so unbind can detach its listener later. unbind is meant to
 * run once, after the constructor: it clears the target's view fields, removes the listeners and
 * drops the target reference.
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
import com.valletix.sports.view.ShowAllTextView;
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * unbind reads null here to mean the bindings are already cleared.
   */
  protected T target;

  /**
   * These eleven fields hold the views that received click listeners. They are kept here rather
   * than read back from the target because ll_bottom is bound only for its click and has no field
   * on the target.
   */
  private View rlBackView;

  private View toolbarApplyView;

  private View applyView;

  private View initiateDescView;

  private View moreView;

  private View sortIsworkView;

  private View sortHotView;

  private View sortTimeView;

  private View shareView;

  private View rlNoticeView;

  private View llBottomView;

  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views without click handling are found and cast in one call. Views with a handler take the
    // two-step find, then cast, path so the uncast view can also be stored and given a listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Scratch variable reused for every clickable view. Each value is copied into its own private
    // field before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so a missing rl_back reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick once. Every clickable view
    // goes to the same target.onClick, which must tell the sources apart from the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    target.toolbar_topic_name = Utils.findRequiredViewAsType(source, R.id.toolbar_topic_name, "field 'toolbar_topic_name'", TextView.class);
    target.toolbar_topic_read = Utils.findRequiredViewAsType(source, R.id.toolbar_topic_read, "field 'toolbar_topic_read'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_apply, "field 'toolbar_apply' and method 'onClick'");
    target.toolbar_apply = Utils.castView(view, R.id.toolbar_apply, "field 'toolbar_apply'", TextView.class);
    toolbarApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topic_name = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topic_name'", TextView.class);
    target.topic_read = Utils.findRequiredViewAsType(source, R.id.topic_read, "field 'topic_read'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_initiate_desc, "field 'tv_initiate_desc' and method 'onClick'");
    target.tv_initiate_desc = Utils.castView(view, R.id.tv_initiate_desc, "field 'tv_initiate_desc'", ShowAllTextView.class);
    initiateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    target.bottom_ci = Utils.findRequiredViewAsType(source, R.id.bottom_ci, "field 'bottom_ci'", CircleImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_iswork, "field 'sort_iswork' and method 'onClick'");
    target.sort_iswork = Utils.castView(view, R.id.sort_iswork, "field 'sort_iswork'", TextView.class);
    sortIsworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_hot, "field 'sort_hot' and method 'onClick'");
    target.sort_hot = Utils.castView(view, R.id.sort_hot, "field 'sort_hot'", TextView.class);
    sortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_time, "field 'sort_time' and method 'onClick'");
    target.sort_time = Utils.castView(view, R.id.sort_time, "field 'sort_time'", TextView.class);
    sortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    // sort_iswork_line is fetched as a plain View with no cast, so any view type under that id is
    // accepted.
    target.sort_iswork_line = Utils.findRequiredView(source, R.id.sort_iswork_line, "field 'sort_iswork_line'");
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    // ll_bottom binds only the click. No target field is set, and llBottomView is the only
    // reference unbind has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor in three steps. First it nulls the target's view fields so the
   * activity stops referencing the views. Then it detaches each listener so the views no longer
   * reach the activity through the captured target. Last it clears target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call. For example, calling unbind() twice succeeds the first time
    // and throws "Bindings already cleared." on the second, because the last line of the first
    // call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulled fields match the set assigned by the constructor, minus ll_bottom, which has no
    // target field. A view field added to the constructor needs a matching line here, or the
    // activity keeps holding that view after unbind.
    target.recyclerView = null;
    target.rl_root = null;
    target.toolbar = null;
    target.rl_back = null;
    target.rl_toolbar = null;
    target.scrollView = null;
    target.toolbar_topic_name = null;
    target.toolbar_topic_read = null;
    target.toolbar_apply = null;
    target.topic_name = null;
    target.topic_read = null;
    target.apply = null;
    target.tv_initiate_desc = null;
    target.iv_head_bg = null;
    target.bottom_ci = null;
    target.btn_back = null;
    target.tv_more = null;
    target.sort_iswork = null;
    target.sort_hot = null;
    target.sort_time = null;
    target.refreshLayout = null;
    target.footer = null;
    target.sort_iswork_line = null;
    target.ll_no_data = null;
    target.share = null;
    target.rl_notice = null;
    target.iv_notice = null;
    target.tv_notice = null;
    target.header = null;

    // Each private view is still non-null here because the constructor assigned all eleven.
    // Replacing the listener with null drops the anonymous listener, which captured the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    toolbarApplyView.setOnClickListener(null);
    toolbarApplyView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    initiateDescView.setOnClickListener(null);
    initiateDescView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    sortIsworkView.setOnClickListener(null);
    sortIsworkView = null;
    sortHotView.setOnClickListener(null);
    sortHotView = null;
    sortTimeView.setOnClickListener(null);
    sortTimeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;

    // Clearing this reference is what makes the null check at the top reject any later call.
    this.target = null;
  }
}

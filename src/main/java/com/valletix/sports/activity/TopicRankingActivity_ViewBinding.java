/*
 * Binds TopicRankingActivity's views and click handlers to a layout and clears them again. The
 * constructor finds each required view in source, stores it in the target's field and routes
 * rl_back and ll_search clicks to target.click through debouncing listeners. unbind reverses this
 * and must be called only once per binding.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TopicRankingActivity_ViewBinding<T extends TopicRankingActivity> implements Unbinder {
  protected T target;

  private View llSearchView;

  private View rlBackView;

  /**
   * Every lookup is "required", so a layout missing any of these ids fails here instead of leaving
   * a null field; the description strings name the field or method in the resulting error.
   */
  @UiThread
  public TopicRankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // The clickable views are kept so unbind can remove their listeners later.
    rlBackView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap on back or search runs
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'click'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerview = null;
    target.txt_bar_title = null;
    target.rl_root = null;
    target.refreshLayout = null;
    target.footer = null;
    target.tv_hint = null;

    // Listeners are removed before the references are dropped so the views no longer point back at
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}

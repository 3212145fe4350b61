/*
 * Wires the activity's list, toolbar, title, refresh header and footer, and refresh layout fields
 * to views found in source, and sends clicks on the back area to target.onClick(). The constructor
 * fills every field once. unbind() must then run exactly once to clear them and detach the
 * listener.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the views of VoteTeamActivity (its @BindView fields) and the back handler (@OnClick rl_back).
 */
public class VoteTeamActivity_ViewBinding<T extends VoteTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener. The target has no field for this view.
   */
  private View viewRlBack;

  @UiThread
  public VoteTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Required lookup: a layout without rl_back fails binding here instead of failing later on a
    // click.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.toolbar = null;
    target.txtBarTitle = null;
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;

    // The anonymous listener holds target, so clearing it removes that reference from the view.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}

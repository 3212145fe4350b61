/*
 * Connects VoteActivity's views to its fields and two of its tap targets to its methods, and
 * undoes that in unbind. The constructor looks up each view by id in source and stores it on
 * target, throwing if an id is missing. rl_back is both a field and the trigger for back(), while
 * iv_search only triggers search(). Both clickable views are kept in fields so unbind can remove
 * their listeners before it drops the target.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class VoteActivity_ViewBinding<T extends VoteActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_search view so unbind can remove its click listener.
   */
  private View view2131231702;

  /**
   * Keeps the rl_back view, which is bound both as the rl_back field and as the trigger for
   * back().
   */
  private View view2131231566;

  @UiThread
  public VoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131231566 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not run
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second unbind call throws here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.recyclerview = null;
    target.toolbar = null;
    target.rl_back = null;

    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;

    this.target = null;
  }
}

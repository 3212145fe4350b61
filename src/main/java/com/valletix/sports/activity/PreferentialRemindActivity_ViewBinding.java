/*
 * Connects PreferentialRemindActivity's seven view fields to its layout, and disconnects them
 * again. The constructor finds each view by id in source, checks its class and assigns it to
 * target. unbind nulls the same seven fields and then target; a second unbind throws
 * IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PreferentialRemindActivity_ViewBinding<T extends PreferentialRemindActivity> implements Unbinder {
  protected T target;

  @SuppressWarnings("UnusedParameters")
  @UiThread
  public PreferentialRemindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field \'txt_bar_title\'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field \'rl_back\'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
    // The refresh layout and footer must be these SmartRefreshLayout classes, because the activity
    // configures load-more on them.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field \'smartRefreshLayout\'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field \'footer\'", ClassicsFooter.class);
    target.ll_already_read = Utils.findRequiredViewAsType(source, R.id.ll_already_read, "field \'ll_already_read\'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.footer = null;
    target.ll_already_read = null;

    this.target = null;
  }
}

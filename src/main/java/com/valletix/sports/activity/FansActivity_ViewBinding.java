/*
 * Binds FansActivity's view fields and its back-button click handler to views under a given root,
 * and clears them on unbind. The constructor looks up each required view by id and type through
 * Utils and stores it on the target. The back view also gets a debounced listener that passes the
 * clicked view to the target's click method. unbind may run once: it nulls every bound field,
 * detaches the listener and drops the target.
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

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  /**
   * Held so that unbind can detach the back-button listener.
   */
  private View backView;

  @UiThread
  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so that the target can switch on its id.
        target.click(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_back = null;
    target.txt_bar_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

/*
 * Binds TeachingActivity's views for ButterKnife and routes the back button's clicks to the
 * activity's onClick. The constructor looks up five required views in source, stores them in the
 * activity's fields and keeps the back button in clickView. unbind clears every field, removes the
 * click listener from clickView so the button no longer holds the activity, and clears target. A
 * second call to unbind throws IllegalStateException.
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

public class TeachingActivity_ViewBinding<T extends TeachingActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public TeachingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once with findRequiredView and then cast, because the same view serves
    // both a field binding and a click binding.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // clickView is kept only so that unbind can remove the listener set below.
    clickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.txtBarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}

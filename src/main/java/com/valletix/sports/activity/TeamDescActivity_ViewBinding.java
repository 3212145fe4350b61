/*
 * Connects TeamDescActivity's toolbar, indicator, pager and submit fields to the layout and routes
 * clicks on submit and rl_back to the methods of those names. submit is both a field and a click
 * target, so one lookup serves both. The view is found once, cast to TextView for the field and
 * kept in viewSubmit for listener removal. rl_back has only a click method, so it lives solely in
 * viewRlBack. unbind clears the fields, then detaches both listeners, and throws if run a second
 * time.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamDescActivity_ViewBinding<T extends TeamDescActivity> implements Unbinder {
  protected T target;

  private View viewSubmit;
  private View viewRlBack;

  @UiThread
  public TeamDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    // castView throws, quoting the field description, when the found view is not a TextView.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    viewRlBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.submit = null;

    // Detaching the listeners stops a click after unbind from calling submit or rl_back on an
    // activity whose fields are now null.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}

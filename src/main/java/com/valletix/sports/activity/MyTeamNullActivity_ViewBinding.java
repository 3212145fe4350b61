/*
 * Fills MyTeamNullActivity's toolbar and txtBarTitle fields and routes clicks on rl_back and
 * btn_create to its onClick(View). Neither clickable view has a target field, so rlBackView and
 * btnCreateView are the only references to them. unbind uses those references to detach the
 * listeners before clearing target, and calling unbind twice throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyTeamNullActivity_ViewBinding<T extends MyTeamNullActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View btnCreateView;

  @UiThread
  public MyTeamNullActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is txtBarTitle while the id is txt_bar_title; the description string carries the
    // field name for the exception message.
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    btnCreateView = view;
    // The debouncing base class ignores a click that arrives before the previous click's re-enable
    // runs, so a quick double tap on create reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtBarTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;

    this.target = null;
  }
}

/*
 * Wires TeamCheckingActivity's title and toolbar fields to the inflated layout and routes clicks
 * on btn_back to its back method. The clicked view is kept in viewBtnBack so unbind can detach the
 * listener after nulling the fields; the constructor must run before unbind, and unbind only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamCheckingActivity_ViewBinding<T extends TeamCheckingActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  @UiThread
  public TeamCheckingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBtnBack = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls back only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_bar_title = null;
    target.toolbar = null;

    // Removing the listener stops a late click from calling back on an activity whose bindings
    // were cleared.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}

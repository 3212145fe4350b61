/*
 * Connects ReserveStadiumActivity to its toolbar and title views and sends clicks on the back area
 * to onClick through a debouncing listener. unbind clears the two fields and detaches that
 * listener, and may be called only once.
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

public class ReserveStadiumActivity_ViewBinding<T extends ReserveStadiumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the back area has no field on the activity.
   */
  private View backView;

  @UiThread
  public ReserveStadiumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    // Debouncing drops a repeat click until the first has been handled, so a double tap calls
    // onClick once.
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
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_bar_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

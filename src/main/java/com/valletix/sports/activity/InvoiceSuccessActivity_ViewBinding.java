/*
 * Binds InvoiceSuccessActivity's toolbar, rl_back and txt_bar_title from a source view and
 * forwards rl_back taps to the activity's click(View), which finishes it. unbind() nulls those
 * three fields, removes the single listener and drops target, so it may run only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class InvoiceSuccessActivity_ViewBinding<T extends InvoiceSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rl_back so unbind can remove the listener after nulling the activity's
   * field.
   */
  private View viewRlBack;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view has
   * the wrong type.
   */
  @UiThread
  public InvoiceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, since the end of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.rl_back = null;
    target.txt_bar_title = null;

    // The listener holds the final target, so clearing it stops rl_back from keeping the activity
    // reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}

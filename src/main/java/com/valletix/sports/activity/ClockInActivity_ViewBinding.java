/*
 * Connects a ClockInActivity to its layout with ButterKnife. The constructor looks up six views by
 * id and stores them in the activity's fields. It then attaches click listeners to the back,
 * take-exercise and history views, and all three forward to the activity's single onClick(View).
 * unbind reverses this and may run only once after the constructor.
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
import com.valletix.sports.view.RiseNumberTextView;
import com.littlejie.circleprogress.CircleProgress;

public class ClockInActivity_ViewBinding<T extends ClockInActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept here, separately from the activity, so unbind can detach their
   * listeners even though the activity has no field for them.
   */
  private View rlBackView;

  private View takeExerciseView;

  private View historyView;

  @UiThread
  public ClockInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.clockin_num = Utils.findRequiredViewAsType(source, R.id.clockin_num, "field 'clockin_num'", RiseNumberTextView.class);
    target.clockin_total = Utils.findRequiredViewAsType(source, R.id.clockin_total, "field 'clockin_total'", TextView.class);
    target.circle_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar2, "field 'circle_progress_bar2'", CircleProgress.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_exercise, "method 'onClick'");
    takeExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.current_time = null;
    target.clockin_num = null;
    target.clockin_total = null;
    target.circle_progress_bar2 = null;
    target.content = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    takeExerciseView.setOnClickListener(null);
    takeExerciseView = null;
    historyView.setOnClickListener(null);
    historyView = null;

    this.target = null;
  }
}

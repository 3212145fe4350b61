/*
 * Connects CreateTeamActivity1's view fields to views found under the source view and routes
 * clicks on four views to its handler methods. unbind reverses all of it. A missing id makes each
 * required lookup fail with the quoted field or method name in the error. The clicked views are
 * kept in private fields only so unbind can detach their listeners. unbind works once; after
 * target is cleared, a second call throws IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CreateTeamActivity1_ViewBinding<T extends CreateTeamActivity1> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view whose click listener must be removed in unbind; they are not
   * exposed to the activity.
   */
  private View nextStepView;

  private View backView;

  private View regionView;

  private View tradeView;

  @UiThread
  public CreateTeamActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.trade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'trade'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    // The next-step view is both a field and a click source, so it is found once, then cast and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'next_step'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    // Debouncing means a burst of rapid taps runs next_step once, which complements the button
    // disabling done inside createTeam.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_step();
      }
    });
    // The back row is bound only for its click, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'activity_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'll_region'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_region();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'll_trade'");
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_trade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }

    // View fields are nulled first so the activity keeps no view references once unbinding
    // finishes.
    target.toolbar = null;
    target.txt_bar_title = null;
    target.region = null;
    target.trade = null;
    target.rl_root = null;
    target.company = null;
    target.next_step = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    backView.setOnClickListener(null);
    backView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;

    // Clearing target is what marks the bindings as released; the check at the top of unbind
    // relies on it.
    this.target = null;
  }
}

/*
 * Binds the apply screen's views to MyApplyActivity fields and sends clicks on rl_back, go_apply
 * and ll_apply_card to the activity's onClick(View), then reverses all of it in unbind. The
 * constructor resolves each id under source, checks its type and writes it to the target. It also
 * keeps each clickable view in a private field, so its listener can still be removed after the
 * target fields are cleared. unbind may run only once: it ends by clearing target, so a second
 * call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class MyApplyActivity_ViewBinding<T extends MyApplyActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View goApplyView;

  /**
   * Only reference to the ll_apply_card view: the activity has no field for it, so unbind relies
   * on this to detach the listener.
   */
  private View llApplyCardView;

  @UiThread
  public MyApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView throws if source has no view with this id and uses the description text in
    // the message; the plain view is kept so it can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing base class drops a click that lands before the previous click's re-enable has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerView2'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_apply, "field 'go_apply' and method 'onClick'");
    target.go_apply = Utils.castView(view, R.id.go_apply, "field 'go_apply'", TextView.class);
    goApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_card, "method 'onClick'");
    llApplyCardView = view;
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
    target.rl_back = null;
    target.txt_bar_title = null;
    target.name = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.ll_no_data = null;
    target.go_apply = null;

    // Listeners are detached through the private references because the matching target fields
    // were just set to null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    goApplyView.setOnClickListener(null);
    goApplyView = null;
    llApplyCardView.setOnClickListener(null);
    llApplyCardView = null;

    this.target = null;
  }
}

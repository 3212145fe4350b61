/*
 * Binds a CompetitionPersonActivity to its layout with ButterKnife. It fills the toolbar, title,
 * back and list fields and forwards debounced clicks on the back view to click(View). unbind
 * clears the fields and detaches that listener, and a second call throws.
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

public class CompetitionPersonActivity_ViewBinding<T extends CompetitionPersonActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  @UiThread
  public CompetitionPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The back view is looked up once, stored in rl_back after a RelativeLayout type check, and
    // kept in rlBackView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerView = null;

    // Removing the listener first means the view stops holding a listener that captures the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}

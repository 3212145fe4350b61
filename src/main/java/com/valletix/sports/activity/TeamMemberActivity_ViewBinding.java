/*
 * Connects TeamMemberActivity's bound fields and click handlers to the views under a given root.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the target. It also attaches debounced click listeners to the back area, the review button and
 * the invite button, which call activity_back, submit and member_num. unbind clears the fields and
 * listeners and may run only once; a second call throws IllegalStateException.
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

public class TeamMemberActivity_ViewBinding<T extends TeamMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View viewRlBack;

  private View viewSubmit;

  private View viewMemberNum;

  @UiThread
  public TeamMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // Found once and used for both the field and the click handler; a missing view or a wrong type
    // fails here with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'activity_back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap calls activity_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activity_back();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_num, "field 'member_num' and method 'member_num'");
    target.member_num = Utils.castView(view, R.id.member_num, "field 'member_num'", TextView.class);
    viewMemberNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_num();
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerView = null;
    target.submit = null;
    target.member_num = null;
    target.rl_root = null;

    // Listeners come off the kept views, since the target fields are already null.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMemberNum.setOnClickListener(null);
    viewMemberNum = null;
  }
}

/*
 * Binds SendTeamMsgActivity's toolbar, two text fields and their counters to the layout. Clicks on
 * the cancel and confirm views go to the activity's onClick(View), which switches on the view id.
 * unbind() reverses this and throws if the bindings were already cleared.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SendTeamMsgActivity_ViewBinding<T extends SendTeamMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Cancel and confirm have no fields on the activity, so these references exist so that unbind()
   * can remove their listeners.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public SendTeamMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, if the id is absent or the
    // view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tv_team_desc_length = Utils.findRequiredViewAsType(source, R.id.tv_team_desc_length, "field 'tv_team_desc_length'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comfirm, "method 'onClick'");
    confirmView = view;
    // The debouncing listener suppresses repeat clicks that arrive before the previous one has
    // been handled.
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
    target.etMsg = null;
    target.txtTip = null;
    target.etTitle = null;
    target.tv_team_desc_length = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}

/*
 * Connects each view of ResetPasswordActivity's layout to its matching field by id, and nulls them
 * all again on unbind. Every lookup is required and type-checked, so a missing id or a view of the
 * wrong class fails at bind time rather than on first use.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.reset_password_submit = Utils.findRequiredViewAsType(source, R.id.reset_password_submit, "field 'reset_password_submit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.delete_password = Utils.findRequiredViewAsType(source, R.id.delete_password, "field 'delete_password'", ImageView.class);
    target.delete_confirm_password = Utils.findRequiredViewAsType(source, R.id.delete_confirm_password, "field 'delete_confirm_password'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.line_password = Utils.findRequiredViewAsType(source, R.id.line_password, "field 'line_password'", TextView.class);
    target.line_confirm_password = Utils.findRequiredViewAsType(source, R.id.line_confirm_password, "field 'line_confirm_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reset_password_submit = null;
    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.delete_password = null;
    target.delete_confirm_password = null;
    target.ll_root = null;
    target.line_password = null;
    target.line_confirm_password = null;

    // Dropping the reference lets the activity be collected and marks the binding as cleared.
    this.target = null;
  }
}

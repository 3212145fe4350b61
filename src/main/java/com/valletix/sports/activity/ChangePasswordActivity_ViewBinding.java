/*
 * ButterKnife binder for ChangePasswordActivity: the constructor fills each @BindView field from
 * the inflated layout, and unbind sets the same fourteen fields back to null.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    // Target is stored first so unbind can later find and clear it.
    this.target = target;

    // Each lookup throws if the id is absent or has another view type, naming the field in the
    // message. A layout that drops a view therefore fails at bind time, not on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names differ from their ids here: rl_back binds to activity_back, and txt_bar_title to
    // activity_title.
    target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'activity_back'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.delete_verification_code = Utils.findRequiredViewAsType(source, R.id.delete_verification_code, "field 'delete_verification_code'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.delete_password = Utils.findRequiredViewAsType(source, R.id.delete_password, "field 'delete_password'", ImageView.class);
    target.delete_confirm_password = Utils.findRequiredViewAsType(source, R.id.delete_confirm_password, "field 'delete_confirm_password'", ImageView.class);
    target.reset_password_submit = Utils.findRequiredViewAsType(source, R.id.reset_password_submit, "field 'reset_password_submit'", TextView.class);
    // The three underline views are looked up as TextView, so the layout must declare them as
    // TextView or a subclass.
    target.line_verification_code = Utils.findRequiredViewAsType(source, R.id.line_verification_code, "field 'line_verification_code'", TextView.class);
    target.line_password = Utils.findRequiredViewAsType(source, R.id.line_password, "field 'line_password'", TextView.class);
    target.line_confirm_password = Utils.findRequiredViewAsType(source, R.id.line_confirm_password, "field 'line_confirm_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing work on one reference.
    T target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so code running later must not touch them.
    target.toolbar = null;
    target.activity_back = null;
    target.activity_title = null;
    target.tv_get_verification_code = null;
    target.et_verification_code = null;
    target.delete_verification_code = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.delete_password = null;
    target.delete_confirm_password = null;
    target.reset_password_submit = null;
    target.line_verification_code = null;
    target.line_password = null;
    target.line_confirm_password = null;

    // A null target marks this binder as spent.
    this.target = null;
  }
}

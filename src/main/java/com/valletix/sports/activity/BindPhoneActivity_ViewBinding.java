/*
 * Butter Knife binding that fills BindPhoneActivity's annotated view fields from the inflated
 * layout and clears them again. The constructor looks up each id in source and casts the view to
 * the field's type, failing with an error that names the field if a view is missing or of the
 * wrong type. unbind sets the same fields to null and drops the target reference.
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

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when a required view is missing or
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'activity_back'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.delete_phonenumber = Utils.findRequiredViewAsType(source, R.id.delete_phonenumber, "field 'delete_phonenumber'", ImageView.class);
    target.delete_verification_code = Utils.findRequiredViewAsType(source, R.id.delete_verification_code, "field 'delete_verification_code'", ImageView.class);
    target.close_eye = Utils.findRequiredViewAsType(source, R.id.close_eye, "field 'close_eye'", ImageView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.line_password = Utils.findRequiredViewAsType(source, R.id.line_password, "field 'line_password'", TextView.class);
    target.line_phonenumber = Utils.findRequiredViewAsType(source, R.id.line_phonenumber, "field 'line_phonenumber'", TextView.class);
    target.line_verification_code = Utils.findRequiredViewAsType(source, R.id.line_verification_code, "field 'line_verification_code'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because target was already cleared, so unbind may run at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.activity_back = null;
    target.activity_title = null;
    target.tv_get_verification_code = null;
    target.et_phonenumber = null;
    target.et_verification_code = null;
    target.et_password = null;
    target.delete_phonenumber = null;
    target.delete_verification_code = null;
    target.close_eye = null;
    target.register = null;
    target.ll_password = null;
    target.line_password = null;
    target.line_phonenumber = null;
    target.line_verification_code = null;

    // Clearing target last makes any later unbind fail with the check above.
    this.target = null;
  }
}

/*
 * Binds the login screen's view fields to views found by id in a source view, and nulls them on
 * unbind. The bound views cover the phone, password and verification-code inputs with their clear
 * buttons, the login and third-party icons, toolbar, progress bar and divider lines. Each lookup
 * throws when its id is absent or the view has a different class. The layout must therefore
 * contain every id here with the declared type, and the constructor must run before the activity
 * touches these fields.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * The type parameter lets the same binder serve LoginActivity subclasses; it writes straight into
 * the target's fields.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The order of lookups has no effect; any single missing view stops binding with an exception,
    // leaving earlier fields set and later ones unset.
    target.ll_border = Utils.findRequiredViewAsType(source, R.id.ll_border, "field 'll_border'", LinearLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.forget_password = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forget_password'", TextView.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    target.rl_verification_code = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rl_verification_code'", RelativeLayout.class);
    target.weixin_login = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'weixin_login'", ImageView.class);
    target.qq_login = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qq_login'", ImageView.class);
    target.sina_login = Utils.findRequiredViewAsType(source, R.id.sina_login, "field 'sina_login'", ImageView.class);
    target.delete_phonenumber = Utils.findRequiredViewAsType(source, R.id.delete_phonenumber, "field 'delete_phonenumber'", ImageView.class);
    target.close_eye = Utils.findRequiredViewAsType(source, R.id.close_eye, "field 'close_eye'", ImageView.class);
    target.delete_verification_code = Utils.findRequiredViewAsType(source, R.id.delete_verification_code, "field 'delete_verification_code'", ImageView.class);
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    target.progrssbar = Utils.findRequiredViewAsType(source, R.id.progrssbar, "field 'progrssbar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here the field name differs from the id (txtBarTitle for txt_bar_title), so renaming either
    // side means updating this pair together.
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.login_text_line = Utils.findRequiredViewAsType(source, R.id.login_text_line, "field 'login_text_line'", TextView.class);
    target.ll_login_password = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'll_login_password'", LinearLayout.class);
    target.login_verification_code = Utils.findRequiredViewAsType(source, R.id.login_verification_code, "field 'login_verification_code'", TextView.class);
    target.phonenumber_line = Utils.findRequiredViewAsType(source, R.id.phonenumber_line, "field 'phonenumber_line'", TextView.class);
    target.password_line = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'password_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_border = null;
    target.et_password = null;
    target.et_verification_code = null;
    target.tv_get_verification_code = null;
    target.forget_password = null;
    target.login_password = null;
    target.login = null;
    target.et_phonenumber = null;
    target.rl_password = null;
    target.rl_verification_code = null;
    target.weixin_login = null;
    target.qq_login = null;
    target.sina_login = null;
    target.delete_phonenumber = null;
    target.close_eye = null;
    target.delete_verification_code = null;
    target.ll_register = null;
    target.ll_root = null;
    target.progrssbar = null;
    target.toolbar = null;
    target.txtBarTitle = null;
    target.rl_back = null;
    target.login_text = null;
    target.login_text_line = null;
    target.ll_login_password = null;
    target.login_verification_code = null;
    target.phonenumber_line = null;
    target.password_line = null;

    // Nulled last so the guard above fires on any later call.
    this.target = null;
  }
}

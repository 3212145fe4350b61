/*
 * Fills twelve ForgetPasswordActivity view fields from a source view by id in the constructor and
 * clears them in unbind. The target field holds the activity while bound and is null afterwards.
 * The constructor and unbind list the same fields, so a field added to one must be added to the
 * other, or it keeps its view after unbind.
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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view is not of the named
    // class; the quoted field name only labels that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
    // Two underline fields take ids under other names: phonenumber_line comes from
    // line_phonenumber, and password_line comes from line_verification_code.
    target.phonenumber_line = Utils.findRequiredViewAsType(source, R.id.line_phonenumber, "field 'phonenumber_line'", TextView.class);
    target.password_line = Utils.findRequiredViewAsType(source, R.id.line_verification_code, "field 'password_line'", TextView.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.delete_phonenumber = Utils.findRequiredViewAsType(source, R.id.delete_phonenumber, "field 'delete_phonenumber'", ImageView.class);
    target.delete_verification_code = Utils.findRequiredViewAsType(source, R.id.delete_verification_code, "field 'delete_verification_code'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.txt_bar_title = null;
    target.toolbar = null;
    target.et_phonenumber = null;
    target.et_verification_code = null;
    target.next_step = null;
    target.phonenumber_line = null;
    target.password_line = null;
    target.tv_get_verification_code = null;
    target.delete_phonenumber = null;
    target.delete_verification_code = null;
    target.ll_root = null;

    // Cleared last, so the check above rejects any later unbind.
    this.target = null;
  }
}

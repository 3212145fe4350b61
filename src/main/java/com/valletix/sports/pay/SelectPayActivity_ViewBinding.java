/*
 * Looks up ten views of the payment screen by id inside the given source view and stores each in
 * the matching field of the activity, then later sets those fields back to null and drops the
 * activity. The constructor must run before unbind, and unbind can run only once, because the
 * target field doubles as the flag that says whether the bindings are still live.
 */
package com.valletix.sports.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * Binds the views of a SelectPayActivity into its fields and clears them again; each instance
 * serves one bind and one unbind.
 */
public class SelectPayActivity_ViewBinding<T extends SelectPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted string names the field in that error, so every id here must exist in the
    // inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.match_title = Utils.findRequiredViewAsType(source, R.id.match_title, "field 'match_title'", TextView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", TextView.class);
    target.pay_deadline = Utils.findRequiredViewAsType(source, R.id.pay_deadline, "field 'pay_deadline'", TextView.class);
    target.pay_wechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'pay_wechat'", TextView.class);
    target.pay_alipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'pay_alipay'", TextView.class);
    target.pay_status = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'pay_status'", TextView.class);
    target.pay_now = Utils.findRequiredViewAsType(source, R.id.pay_now, "field 'pay_now'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_back = null;
    target.txt_bar_title = null;
    target.match_title = null;
    target.pay_money = null;
    target.pay_deadline = null;
    target.pay_wechat = null;
    target.pay_alipay = null;
    target.pay_status = null;
    target.pay_now = null;

    this.target = null;
  }
}

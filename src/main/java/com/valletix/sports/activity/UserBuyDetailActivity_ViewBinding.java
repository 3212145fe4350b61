/*
 * Binds the 25 views of the UserBuyDetailActivity layout to that activity's fields and releases
 * them again. The constructor resolves each id beneath source and writes the view into target.
 * unbind nulls every one of those fields before forgetting target, so the two must run in that
 * order and unbind only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.RushBuyCountDownTimerView;

/**
 * The type parameter lets subclasses of UserBuyDetailActivity share this binder. target is its
 * only state and marks whether the bindings are live.
 */
public class UserBuyDetailActivity_ViewBinding<T extends UserBuyDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBuyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
    target.buy_num = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buy_num'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    // The countdown view is cast to the app's RushBuyCountDownTimerView class, which showOrderInfo
    // later drives with setTime and start.
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", RushBuyCountDownTimerView.class);
    target.leader_pay = Utils.findRequiredViewAsType(source, R.id.leader_pay, "field 'leader_pay'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.copy_order_no = Utils.findRequiredViewAsType(source, R.id.copy_order_no, "field 'copy_order_no'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.pay_method = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'pay_method'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // bottom_line is kept as a plain View because the activity only changes its visibility.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.rl_pay_detail = Utils.findRequiredViewAsType(source, R.id.rl_pay_detail, "field 'rl_pay_detail'", RelativeLayout.class);
    target.total_num = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'total_num'", TextView.class);
    target.pay_num = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'pay_num'", TextView.class);
    target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
    target.top_total_num = Utils.findRequiredViewAsType(source, R.id.top_total_num, "field 'top_total_num'", TextView.class);
    target.top_pay_num = Utils.findRequiredViewAsType(source, R.id.top_pay_num, "field 'top_pay_num'", TextView.class);
    target.ll_timer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'll_timer'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this version or these
   * fields stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and checking it means a repeated unbind throws rather than working
    // on an activity that was already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.activity_title = null;
    target.toolbar = null;
    target.image_view = null;
    target.competition_name = null;
    target.price_text = null;
    target.buy_num = null;
    target.order_status = null;
    target.timer = null;
    target.leader_pay = null;
    target.order_no = null;
    target.copy_order_no = null;
    target.create_time = null;
    target.pay_time = null;
    target.pay_method = null;
    target.invoice = null;
    target.rl_bottom = null;
    target.bottom_line = null;
    target.rl_pay_detail = null;
    target.total_num = null;
    target.pay_num = null;
    target.buy_now = null;
    target.top_total_num = null;
    target.top_pay_num = null;
    target.ll_timer = null;

    // Nulling target last arms the check above for any later call.
    this.target = null;
  }
}

/*
 * Wires the views of the UserBuyActivity layout into that activity's fields and later releases
 * them. The constructor looks up each required id under the given source view and assigns the
 * result to the matching field of target. unbind clears every one of those references and then
 * drops target itself, so a binding is created once and unbound once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The type parameter lets a subclass of UserBuyActivity reuse this binder. target stays set from
 * construction until unbind and is the only state the binder keeps.
 */
public class UserBuyActivity_ViewBinding<T extends UserBuyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'activity_back'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.all_line = Utils.findRequiredView(source, R.id.all_line, "field 'all_line'");
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.income_line = Utils.findRequiredView(source, R.id.income_line, "field 'income_line'");
    target.paying = Utils.findRequiredViewAsType(source, R.id.paying, "field 'paying'", TextView.class);
    target.paying_line = Utils.findRequiredView(source, R.id.paying_line, "field 'paying_line'");
    target.after_sale = Utils.findRequiredViewAsType(source, R.id.after_sale, "field 'after_sale'", TextView.class);
    target.after_sale_line = Utils.findRequiredView(source, R.id.after_sale_line, "field 'after_sale_line'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_income = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.rl_paying = Utils.findRequiredViewAsType(source, R.id.rl_paying, "field 'rl_paying'", RelativeLayout.class);
    target.rl_after_sale = Utils.findRequiredViewAsType(source, R.id.rl_after_sale, "field 'rl_after_sale'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets one null check guard the whole method, so a second unbind
    // call throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_back = null;
    target.activity_title = null;
    target.toolbar = null;
    target.all = null;
    target.all_line = null;
    target.income = null;
    target.income_line = null;
    target.paying = null;
    target.paying_line = null;
    target.after_sale = null;
    target.after_sale_line = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.recyclerview = null;
    target.ll_root = null;
    target.rl_income = null;
    target.rl_all = null;
    target.rl_paying = null;
    target.rl_after_sale = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}

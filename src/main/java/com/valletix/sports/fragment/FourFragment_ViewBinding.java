/*
 * Binds FourFragment's 23 view fields from source and sends clicks on 14 views to the fragment's
 * single onClick(View). Five clickable views are also fields: circleImage, userName, msg,
 * rl_insurance and refresh_step. Nine clickable containers are kept only in this object. Each
 * listener is a DebouncingOnClickListener that calls target.onClick(v), so onClick has to tell the
 * views apart by v. unbind nulls every field, then takes each stored view's listener off and drops
 * the reference, which cuts the views' link back to the fragment.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FourFragment_ViewBinding<T extends FourFragment> implements Unbinder {
  protected T target;

  /**
   * Each View field here keeps one clicked view so unbind can detach its listener; nine of these
   * views have no matching field on the fragment.
   */
  private View circleImageView;

  private View userNameView;

  private View msgView;

  private View rlInsuranceView;

  private View refreshStepView;

  private View praiseView;

  private View aboutUsView;

  private View clockinView;

  private View orderView;

  private View applyView;

  private View stepView;

  private View dynamicView;

  private View attentionView;

  private View fansView;

  @UiThread
  public FourFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped so it can be both cast into the field and given a
    // listener; the description appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.circle_image, "field 'circleImage' and method 'onClick'");
    target.circleImage = Utils.castView(view, R.id.circle_image, "field 'circleImage'", CircleImageView.class);
    circleImageView = view;
    // DebouncingOnClickListener from ButterKnife passes a click to doClick only while its shared
    // enabled flag is set, so near-simultaneous taps on any of these views run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollView and refreshLayout get no listener, so they are looked up and cast in a single
    // call.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onClick'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_gender_flag = Utils.findRequiredViewAsType(source, R.id.iv_gender_flag, "field 'iv_gender_flag'", ImageView.class);
    target.progrssbar = Utils.findRequiredViewAsType(source, R.id.progrssbar, "field 'progrssbar'", ProgressBar.class);
    target.clock_iv = Utils.findRequiredViewAsType(source, R.id.clock_iv, "field 'clock_iv'", ImageView.class);
    target.clock_num = Utils.findRequiredViewAsType(source, R.id.clock_num, "field 'clock_num'", TextView.class);
    target.no_clock_iv = Utils.findRequiredViewAsType(source, R.id.no_clock_iv, "field 'no_clock_iv'", ImageView.class);
    target.no_clock_num = Utils.findRequiredViewAsType(source, R.id.no_clock_num, "field 'no_clock_num'", TextView.class);
    target.my_clock_month_complete = Utils.findRequiredViewAsType(source, R.id.my_clock_month_complete, "field 'my_clock_month_complete'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_insurance, "field 'rl_insurance' and method 'onClick'");
    target.rl_insurance = Utils.castView(view, R.id.rl_insurance, "field 'rl_insurance'", RelativeLayout.class);
    rlInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_insurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tv_insurance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // line3 is kept as a plain View, so findRequiredView is used without a cast.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.step_count = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'step_count'", TextView.class);
    target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
    target.attention_num = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attention_num'", TextView.class);
    target.dynamic_num = Utils.findRequiredViewAsType(source, R.id.dynamic_num, "field 'dynamic_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_step, "field 'refresh_step' and method 'onClick'");
    target.refresh_step = Utils.castView(view, R.id.refresh_step, "field 'refresh_step'", ImageView.class);
    refreshStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_praise has no field on the fragment; only the listener is wired, and the view stays
    // reachable just through praiseView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'onClick'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cardView_clockin is handled the same way: a listener only, with the view held in
    // clockinView.
    view = Utils.findRequiredView(source, R.id.cardView_clockin, "method 'onClick'");
    clockinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step, "method 'onClick'");
    stepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onClick'");
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The attention and fans containers also forward to onClick, so the fragment tells them apart
    // by the id of v.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's references first and then the listeners. A second call throws before it
   * touches any view, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fields assigned in the constructor are set back to null here.
    target.circleImage = null;
    target.userName = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.msg = null;
    target.iv_gender_flag = null;
    target.progrssbar = null;
    target.clock_iv = null;
    target.clock_num = null;
    target.no_clock_iv = null;
    target.no_clock_num = null;
    target.my_clock_month_complete = null;
    target.rl_bg = null;
    target.rl_msg = null;
    target.rl_insurance = null;
    target.tv_insurance = null;
    target.time = null;
    target.line3 = null;
    target.step_count = null;
    target.fans_num = null;
    target.attention_num = null;
    target.dynamic_num = null;
    target.refresh_step = null;

    // The stored views are used here because the fields were already nulled and nine of the views
    // never had one; removing each listener drops its captured target.
    circleImageView.setOnClickListener(null);
    circleImageView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    rlInsuranceView.setOnClickListener(null);
    rlInsuranceView = null;
    refreshStepView.setOnClickListener(null);
    refreshStepView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    clockinView.setOnClickListener(null);
    clockinView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    stepView.setOnClickListener(null);
    stepView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}

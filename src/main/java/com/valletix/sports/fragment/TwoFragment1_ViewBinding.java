/*
 * Binds TwoFragment1's toolbar, tab indicator, pager and root layout fields to views found by id
 * under the source view; each view must exist with the expected type. unbind clears all four
 * fields. The stored target doubles as a flag: unbind nulls it, so a second unbind call throws.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoFragment1_ViewBinding<T extends TwoFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public TwoFragment1_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after the first has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.ll_root = null;

    this.target = null;
  }
}

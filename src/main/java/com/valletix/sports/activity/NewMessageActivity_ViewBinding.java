/*
 * Fills NewMessageActivity's toolbar, back control, title, four tab labels and ViewPager from a
 * source view, and clears them again in unbind. The four tab fields are the ones the activity
 * groups into its tab array and gives click listeners, so each must be present in the layout, or
 * the bind throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * Binds the views of a NewMessageActivity into its fields and clears them again; each instance
 * serves one bind and one unbind.
 */
public class NewMessageActivity_ViewBinding<T extends NewMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // Each tab label is looked up by its own id, the same id the activity's onClick switch matches
    // on to pick a tab.
    target.tab_notice = Utils.findRequiredViewAsType(source, R.id.tab_notice, "field 'tab_notice'", TextView.class);
    target.tab_comment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'tab_comment'", TextView.class);
    target.tab_like = Utils.findRequiredViewAsType(source, R.id.tab_like, "field 'tab_like'", TextView.class);
    target.tab_fans = Utils.findRequiredViewAsType(source, R.id.tab_fans, "field 'tab_fans'", TextView.class);
    // Bound as a ViewPager because the activity sets a FragmentPagerAdapter and a page-change
    // listener on it.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_back = null;
    target.txt_bar_title = null;
    target.tab_notice = null;
    target.tab_comment = null;
    target.tab_like = null;
    target.tab_fans = null;
    target.view_pager = null;

    // Cleared last, after every field, so the check above catches any repeat call.
    this.target = null;
  }
}

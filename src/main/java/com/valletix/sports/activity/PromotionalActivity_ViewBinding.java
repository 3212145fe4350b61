/*
 * Connects PromotionalActivity's four view fields to its layout and clears them again. unbind must
 * be called only once; a second call throws IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.X5WebView;

public class PromotionalActivity_ViewBinding<T extends PromotionalActivity> implements Unbinder {
  protected T target;

  @SuppressWarnings("UnusedParameters")
  @UiThread
  public PromotionalActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Two field names differ from their ids (activity_back at rl_back, activity_title at
    // txt_bar_title), so the quoted names follow the fields, not the ids.
    target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field \'activity_back\'", RelativeLayout.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field \'activity_title\'", TextView.class);
    // The layout must use the app's X5WebView class here, or the required lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field \'webView\'", X5WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_back = null;
    target.activity_title = null;
    target.webView = null;
    target.toolbar = null;

    this.target = null;
  }
}

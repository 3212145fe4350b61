/*
 * Binds DefinedFragment's webView field to the WebView with id webView in the inflated layout,
 * throwing if it is absent or of another type. unbind clears that field and the fragment
 * reference, and it throws if called twice.
 */
package com.valletix.sports.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class DefinedFragment_ViewBinding<T extends DefinedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DefinedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}

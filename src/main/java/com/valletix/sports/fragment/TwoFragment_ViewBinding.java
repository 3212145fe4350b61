/*
 * Binds TwoFragment's five view fields by id and attaches a click listener on the search view that
 * calls the fragment's search method. The constructor fills each field with findRequiredViewAsType
 * and looks up the search view with findRequiredView; either lookup fails if the view is missing.
 * unbind nulls the fields, detaches the click listener and clears the target, so a second unbind
 * throws.
 */
package com.valletix.sports.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View searchView;

  @UiThread
  public TwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    searchView = Utils.findRequiredView(source, R.id.search, "method 'search'");
    // The debouncing listener ignores a click that arrives very soon after the previous one, which
    // stops a double tap from opening the search screen twice.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so this inner listener can capture it and call the package-private
        // search method.
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.recyclerview = null;
    target.toolbar = null;

    // Removing the listener drops its captured reference to the fragment before the view reference
    // itself is cleared.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}

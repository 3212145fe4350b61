package com.valletix.sports.fragment;

import android.support.annotation.as;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.d;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Assigns TwoFragment's bound views and wires the search button's click to search(). unbind
 * reverses both.
 */
public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept in a field so unbind can detach the click listener it sets.
   */
  private View searchView;

  @as
  public TwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = d.b(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = d.b(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = d.b(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.recyclerview = d.b(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = d.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    searchView = d.a(source, R.id.search, "method 'search'");
    // The listener captures target, which is why the constructor parameter is final.
    searchView.setOnClickListener(new a() {
      @Override
      public void a(View view) {
        target.search();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.recyclerview = null;
    target.toolbar = null;

    // The listener is removed before the reference is dropped, since it holds target.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}

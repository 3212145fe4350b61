/*
 * Binds CompetitionFragment's recyclerView, refreshLayout and footer fields to views found by id
 * in the inflated layout, with the field recyclerView read from id recyclerview. Each lookup
 * throws, naming the field, if the id is absent or the view has another type. unbind nulls the
 * same three fields and the fragment reference, and it throws on a second call.
 */
package com.valletix.sports.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CompetitionFragment_ViewBinding<T extends CompetitionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompetitionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;

    this.target = null;
  }
}

/*
 * Copies the four views of a search-section row into a Style1Holder by resource id, and clears
 * them again on unbind so the holder no longer refers to them.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewAllSearchAdapter$Style1Holder_ViewBinding<T extends NewAllSearchAdapter.Style1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public NewAllSearchAdapter$Style1Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row, naming the field in the
    // message, so a layout change fails when the holder is created rather than later with a null
    // view.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.ll_more = null;
    target.recyclerView = null;
    target.ll_root = null;

    this.target = null;
  }
}

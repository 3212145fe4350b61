/*
 * Binds LocationCityActivity's six view fields to views looked up by id in a source view, throwing
 * when an id is missing or has another type. unbind nulls them again.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.QuickIndexBar;

/**
 * Holds the target only between construction and unbind.
 */
public class LocationCityActivity_ViewBinding<T extends LocationCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocationCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.index_bar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'index_bar'", QuickIndexBar.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.listview = null;
    target.index_bar = null;
    target.tv_index = null;
    target.toolbar = null;
    target.ll_search = null;

    this.target = null;
  }
}

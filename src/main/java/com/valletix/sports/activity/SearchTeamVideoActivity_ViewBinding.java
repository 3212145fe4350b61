/*
 * Binds the views of SearchTeamVideoActivity's layout to its fields, and later clears them. The
 * constructor looks up each required view by id in the given root view and assigns it, cast to the
 * expected type, to the matching field of the target. unbind then nulls those same fields and
 * drops the target, so it can run only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchTeamVideoActivity_ViewBinding<T extends SearchTeamVideoActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type, so the layout must contain all nine ids.
   */
  @UiThread
  public SearchTeamVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    target.edittext_del = Utils.findRequiredViewAsType(source, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and checking it makes a second unbind throw
    // IllegalStateException instead of passing silently. The reference is cleared only after every
    // field has been nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.search_content = null;
    target.edittext_del = null;
    target.search = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.back = null;
    target.toolbar = null;

    this.target = null;
  }
}

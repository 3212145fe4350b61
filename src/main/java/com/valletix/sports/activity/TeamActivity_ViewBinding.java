/*
 * Binds the views of a TeamActivity layout to that activity's fields and releases them again. The
 * constructor runs on the UI thread once the layout exists under source. It looks up each id there
 * and writes the typed view into the matching package-visible field of target. unbind later writes
 * null into those same fields and drops target. The constructor must run first, and unbind only
 * once, since a second call finds target null and throws; no click listeners are attached, so
 * unbind has only fields to clear.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The type parameter lets a subclass of TeamActivity reuse this binding, since only fields
 * declared on TeamActivity are touched.
 */
public class TeamActivity_ViewBinding<T extends TeamActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value afterwards marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public TeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, when the id is missing under source or
    // the view is not of the given class, so a layout change that drops or retypes a view fails
    // here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.create_team = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'create_team'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.my_team = Utils.findRequiredViewAsType(source, R.id.my_team, "field 'my_team'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    // line is found without a cast because its field holds a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.arrow_city = Utils.findRequiredViewAsType(source, R.id.arrow_city, "field 'arrow_city'", ImageView.class);
    target.arrow_sort = Utils.findRequiredViewAsType(source, R.id.arrow_sort, "field 'arrow_sort'", ImageView.class);
    target.sort_text = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sort_text'", TextView.class);
    target.ll_location_top = Utils.findRequiredViewAsType(source, R.id.ll_location_top, "field 'll_location_top'", LinearLayout.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the null check and the clearing below work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerview = null;
    target.create_team = null;
    target.share = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.my_team = null;
    target.framelayout = null;
    target.ll_city = null;
    target.line = null;
    target.ll_location = null;
    target.rl_root = null;
    target.location_text = null;
    target.ll_sort = null;
    target.arrow_city = null;
    target.arrow_sort = null;
    target.sort_text = null;
    target.ll_location_top = null;
    target.ll_hint = null;

    // Clearing target last is what makes a repeated unbind reach the exception above.
    this.target = null;
  }
}

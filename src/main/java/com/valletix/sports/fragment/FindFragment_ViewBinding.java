/*
 * Connects FindFragment's sixteen view fields to the views under source: the location bar, message
 * icon, toolbar, search box, tab indicator with its pager, recycler with refresh header, top bar
 * and no-network panel. Each lookup uses findRequiredViewAsType, which fails with the quoted field
 * name when an id is absent or the view is the wrong class. No listeners are set, so unbind needs
 * no stored views; it clears target first, which makes a second call throw, and then nulls each
 * field.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread against the inflated root, and must finish before the fragment reads any
   * of these fields.
   */
  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", TextView.class);
    // The layout id magic_indicator fills the camel-case field magicIndicator; likewise view_pager
    // fills mViewPager.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The refresh layout's header is bound as its own field so the fragment can change it
    // separately from refreshLayout.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The no-network panel and its again_refresh text are bound like the other fields; any
    // listener on them is set elsewhere.
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.again_refresh = Utils.findRequiredViewAsType(source, R.id.again_refresh, "field 'again_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls throw IllegalStateException because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields set in the constructor are nulled here so the fragment holds no views
    // after unbind.
    target.location = null;
    target.msg = null;
    target.ll_location = null;
    target.rl_msg = null;
    target.toolbar = null;
    target.rl_root = null;
    target.ll_search = null;
    target.search_content = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.header = null;
    target.rl_top = null;
    target.ll_no_net = null;
    target.again_refresh = null;
  }
}

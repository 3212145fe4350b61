/*
 * Binds the view fields of a ThreeFragment to views found in an inflated layout, and later clears
 * them. The constructor looks up eight views by id under the given source view and stores each
 * one, cast to its field's type, in the target. unbind then nulls those same eight fields and
 * drops the stored target, so each instance is meant to be constructed once and unbound once.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks that the bindings were
   * cleared.
   */
  protected T target;

  @UiThread
  public ThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes construction throw,
    // with the quoted field name in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.rl_playerview = Utils.findRequiredViewAsType(source, R.id.rl_playerview, "field 'rl_playerview'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.recyclerview = null;
    target.mSuperPlayerView = null;
    target.rl_playerview = null;
    target.ll_root = null;
    target.toolbar = null;

    this.target = null;
  }
}

/*
 * Binds AllSearchActivity's views and click handlers through ButterKnife. The constructor looks up
 * each view by id and assigns the typed view to the activity's field. For back, clear-history and
 * clear-text it also attaches a DebouncingOnClickListener that forwards to the activity's
 * onclick(View). Those three views are kept here so unbind() can detach their listeners after
 * nulling the activity's fields, and unbind() may run only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.CustomViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllSearchActivity_ViewBinding<T extends AllSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind() can remove their click listeners. clear_history_search has no
   * field on the activity, so clearHistorySearchView is its only reference here.
   */
  private View backView;

  private View clearHistorySearchView;

  private View edittextDelView;

  @UiThread
  public AllSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    View view;
    // findRequiredView followed by castView: the untyped view receives the listener and the cast
    // one fills the field. The quoted text names both in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap does not call onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edittext_del, "field 'edittext_del' and method 'onclick'");
    target.edittext_del = Utils.castView(view, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
    edittextDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.hot_search_flowlayout = Utils.findRequiredViewAsType(source, R.id.hot_search_flowlayout, "field 'hot_search_flowlayout'", TagFlowLayout.class);
    target.history_search_flowlayout = Utils.findRequiredViewAsType(source, R.id.history_search_flowlayout, "field 'history_search_flowlayout'", TagFlowLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.clear_history_search, "method 'onclick'");
    clearHistorySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.magic_indicator = null;
    target.mViewPager = null;
    target.back = null;
    target.search_content = null;
    target.edittext_del = null;
    target.ll_content = null;
    target.hot_search_flowlayout = null;
    target.history_search_flowlayout = null;
    target.ll_history = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners that capture target.
    backView.setOnClickListener(null);
    backView = null;
    clearHistorySearchView.setOnClickListener(null);
    clearHistorySearchView = null;
    edittextDelView.setOnClickListener(null);
    edittextDelView = null;

    this.target = null;
  }
}

/*
 * Binds SearchTopicRankingActivity's views to its fields and routes taps on the back control to
 * its click method, then undoes both in unbind. The constructor resolves seven required views by
 * id and type from the root view. unbind nulls them, removes the click listener and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SearchTopicRankingActivity_ViewBinding<T extends SearchTopicRankingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on the back view.
   */
  private View backView;

  @UiThread
  public SearchTopicRankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    // The back view is looked up without a cast because only its click is needed.
    // DebouncingOnClickListener ignores rapid repeat taps and forwards a tap to target.click,
    // which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerview = null;
    target.txt_bar_title = null;
    target.rl_root = null;
    target.refreshLayout = null;
    target.footer = null;
    target.search_content = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

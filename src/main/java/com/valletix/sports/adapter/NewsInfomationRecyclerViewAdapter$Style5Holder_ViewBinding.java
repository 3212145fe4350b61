/*
 * Fills the four view fields of a Style5Holder for layout news_style_5, which binds no image and
 * no delete view, and clears them again. ButterKnife.bind in the holder's constructor creates this
 * binding. Each lookup throws if its id is missing or holds a view of another class. unbind()
 * nulls the fields and the target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewsInfomationRecyclerViewAdapter$Style5Holder_ViewBinding<T extends NewsInfomationRecyclerViewAdapter.Style5Holder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsInfomationRecyclerViewAdapter$Style5Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.time = null;
    target.news_source = null;
    target.rl_root = null;

    this.target = null;
  }
}

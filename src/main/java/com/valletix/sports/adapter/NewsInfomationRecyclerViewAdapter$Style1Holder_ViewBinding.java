/*
 * Fills the six view fields of a Style1Holder from its item view and clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding, and its constructor stores
 * each typed view in the holder. unbind() nulls those fields and the target. The adapter uses
 * Style1Holder for layouts news_style_1, news_style_2 and news_style_3, so each of those layouts
 * must hold all six ids.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewsInfomationRecyclerViewAdapter$Style1Holder_ViewBinding<T extends NewsInfomationRecyclerViewAdapter.Style1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsInfomationRecyclerViewAdapter$Style1Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with a message naming the field,
    // rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind() succeeds; a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.time = null;
    target.news_source = null;
    target.pic = null;
    target.delete = null;
    target.rl_root = null;

    this.target = null;
  }
}

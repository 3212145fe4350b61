/*
 * Fills the eight view fields of a Style4Holder for the three-image layout news_style_4, and
 * clears them again. ButterKnife.bind in the holder's constructor creates this binding. Each
 * required lookup throws if its id is missing or holds a view of another class. unbind() nulls
 * every field and then the target, so the holder keeps no views.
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

public class NewsInfomationRecyclerViewAdapter$Style4Holder_ViewBinding<T extends NewsInfomationRecyclerViewAdapter.Style4Holder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsInfomationRecyclerViewAdapter$Style4Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // pic1 and pic2 must exist in the layout even for entries the adapter binds with fewer than
    // three thumbnails; those image views are simply left unloaded.
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.time = null;
    target.news_source = null;
    target.pic = null;
    target.pic1 = null;
    target.pic2 = null;
    target.delete = null;
    target.rl_root = null;

    this.target = null;
  }
}

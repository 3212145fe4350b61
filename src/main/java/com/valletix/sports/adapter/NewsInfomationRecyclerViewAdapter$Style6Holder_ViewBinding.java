/*
 * Fills the six view fields of a Style6Holder for layout news_style_6, and clears them again.
 * Unlike the other holders, it binds no title but does bind rl_ad, which the adapter shows only
 * for item_type 8 entries. ButterKnife.bind in the holder's constructor creates this binding, and
 * each required lookup throws if its id is missing or holds a view of another class.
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

public class NewsInfomationRecyclerViewAdapter$Style6Holder_ViewBinding<T extends NewsInfomationRecyclerViewAdapter.Style6Holder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsInfomationRecyclerViewAdapter$Style6Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // rl_ad must exist in the layout even for entries where the adapter hides it.
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.news_source = null;
    target.pic = null;
    target.delete = null;
    target.rl_ad = null;
    target.rl_root = null;

    this.target = null;
  }
}

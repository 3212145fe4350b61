/*
 * Attaches a CompleteTopicAdapter.Style1Holder to its item_topic_complete row. ButterKnife.bind in
 * the holder's constructor builds this object. Its constructor looks up six views by id and stores
 * each in the holder field of the same name, and unbind sets those fields and the stored target
 * back to null.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CompleteTopicAdapter$Style1Holder_ViewBinding<T extends CompleteTopicAdapter.Style1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CompleteTopicAdapter$Style1Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so the layout and the holder fields must stay in step.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.attention_cnt = Utils.findRequiredViewAsType(source, R.id.attention_cnt, "field 'attention_cnt'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.news_source = null;
    target.competition_name = null;
    target.attention_cnt = null;
    target.pic = null;
    target.rl_root = null;

    this.target = null;
  }
}

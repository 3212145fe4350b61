/*
 * Fills a banner card holder's five views from its inflated card layout. The constructor looks up
 * the root layout, the image, the topic and member text views and the shadow image by id and
 * assigns them to the holder. unbind nulls the five fields and the holder reference.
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

public class FindFragmentHeaderAdapter$Type0Holder_ViewBinding<T extends FindFragmentHeaderAdapter.Type0Holder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public FindFragmentHeaderAdapter$Type0Holder_ViewBinding(T target, View source)
  {
    this.target = target;
    // rl_root must be found before the holder's constructor reads its layout params, and this
    // binding runs inside that constructor's bind call, so it is already set.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.iamgeView = Utils.findRequiredViewAsType(source, R.id.iamgeView, "field 'iamgeView'", ImageView.class);
    target.topic_name = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topic_name'", TextView.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.rl_root = null;
    target.iamgeView = null;
    target.topic_name = null;
    target.member_num = null;
    target.shadow = null;
    this.target = null;
  }
}

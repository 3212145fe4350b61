/*
 * Binds AllSearchVideoViewAdapter.ItemViewHolder to its video row: the constructor finds the root
 * layout, the cover image, and the name and duration views in the inflated row, and assigns them
 * to the holder. unbind clears all four fields plus the target. Only one unbind is allowed; the
 * second sees target null and throws IllegalStateException. A missing id or a wrong view class
 * fails at bind time.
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

public class AllSearchVideoViewAdapter$ItemViewHolder_ViewBinding<T extends AllSearchVideoViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchVideoViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.image_view = null;
    target.video_name = null;
    target.video_time = null;

    this.target = null;
  }
}

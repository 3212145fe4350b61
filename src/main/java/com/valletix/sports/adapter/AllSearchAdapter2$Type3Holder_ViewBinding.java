/*
 * Binds a Type3Holder, the row the adapter uses for videos, to its view: the constructor stores
 * the root RelativeLayout, cover image, name and duration TextViews found by id, and unbind clears
 * those four fields and the target.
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

public class AllSearchAdapter2$Type3Holder_ViewBinding<T extends AllSearchAdapter2.Type3Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter2$Type3Holder_ViewBinding(T target, View source) {
    this.target = target;
    // rl_root is where the adapter attaches its video click listener, so the row layout must
    // provide it.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.rl_root = null;
      target.image_view = null;
      target.video_name = null;
      target.video_time = null;
      // Nulling target last makes any later unbind call throw.
      this.target = null;
    }
  }
}

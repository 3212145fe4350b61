/*
 * Populates the five view fields of an AllSearchAdapter3.Type2Holder, two ImageViews and three
 * TextViews, from its item view, and nulls them all on unbind. target holds the holder only until
 * unbind, and a second unbind throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AllSearchAdapter3$Type2Holder_ViewBinding<T extends AllSearchAdapter3.Type2Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter3$Type2Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so if a later id is missing, the exception leaves the earlier fields
    // already assigned.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
    target.txtVideoTime = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtVideoTime'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.video_num = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'video_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCover = null;
    target.imgMask = null;
    target.txtVideoTime = null;
    target.videoName = null;
    target.video_num = null;

    // Clearing target last makes any later unbind fail the null check above.
    this.target = null;
  }
}

/*
 * Connects the five view fields of a teaching search-result holder to views found by id in its
 * row, and clears them again on unbind. The constructor fills every field from source on the UI
 * thread. unbind nulls those fields and the stored target, so a second unbind call throws.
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

public class AllSearchTeachingAdapter$TeachingHolder_ViewBinding<T extends AllSearchTeachingAdapter.TeachingHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllSearchTeachingAdapter$TeachingHolder_ViewBinding(T target, View source) {
      this.target = target;

      // Each lookup fails with a message naming the field if the id is absent from source or the
      // view has another type.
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
      // A null target means unbind already ran, so repeated calls fail loudly rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgCover = null;
      target.imgMask = null;
      target.txtVideoTime = null;
      target.videoName = null;
      target.video_num = null;

      this.target = null;
    }
}

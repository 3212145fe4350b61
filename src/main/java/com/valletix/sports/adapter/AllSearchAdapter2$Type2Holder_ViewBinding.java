/*
 * Fills the five view fields of a Type2Holder from a row view and clears them again. The
 * constructor looks each one up by id in source and casts it to ImageView or TextView; unbind
 * resets all five fields, then the target.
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

public class AllSearchAdapter2$Type2Holder_ViewBinding<T extends AllSearchAdapter2.Type2Holder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchAdapter2$Type2Holder_ViewBinding(T target, View source) {
    this.target = target;
    // Every lookup is required, so the layout must contain all five ids with matching view types,
    // or construction throws with the quoted field name.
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.imgCover = null;
      target.imgMask = null;
      target.txtVideoTime = null;
      target.videoName = null;
      target.video_num = null;
      this.target = null;
    }
  }
}

/*
 * Connects AllSearchVideoDetailAdapter.TeachingDetailHolder to its row layout. On construction it
 * fetches the cover and mask images and the time, name and label text views by id, and stores them
 * in the holder's fields. The holder triggers this through ButterKnife.bind in initViews. unbind
 * nulls all five fields and the target and can run only once; a second call throws
 * IllegalStateException.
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

public class AllSearchVideoDetailAdapter$TeachingDetailHolder_ViewBinding<T extends AllSearchVideoDetailAdapter.TeachingDetailHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchVideoDetailAdapter$TeachingDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or belongs to a view of another
    // class.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
    target.txtVideoTime = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtVideoTime'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.video_label, "field 'videoLabel'", TextView.class);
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
    target.videoLabel = null;

    this.target = null;
  }
}

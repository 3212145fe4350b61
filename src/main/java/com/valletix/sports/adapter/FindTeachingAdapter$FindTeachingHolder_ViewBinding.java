/*
 * Connects each view field of a FindTeachingHolder to the matching child of an inflated item view,
 * and later releases those references. The constructor looks up every id in the source view and
 * casts it to the field's type. It fails at once if a view is missing or has the wrong type.
 * unbind clears the same fields and then its own target, so it may run only once per binding.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindTeachingAdapter$FindTeachingHolder_ViewBinding<T extends FindTeachingAdapter.FindTeachingHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public FindTeachingAdapter$FindTeachingHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error thrown when an id is absent from source or its view
    // has another type. A layout change that drops any of these ids therefore breaks construction
    // of the holder.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
    target.txtVideoTime = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtVideoTime'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.video_label, "field 'videoLabel'", TextView.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
    target.ll_read_cnt = Utils.findRequiredViewAsType(source, R.id.ll_read_cnt, "field 'll_read_cnt'", LinearLayout.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.ll_give_star = Utils.findRequiredViewAsType(source, R.id.ll_give_star, "field 'll_give_star'", LinearLayout.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCover = null;
    target.imgMask = null;
    target.txtVideoTime = null;
    target.videoName = null;
    target.videoLabel = null;
    target.read_num = null;
    target.ll_read_cnt = null;
    target.cImageView = null;
    target.userName = null;
    target.iv_like = null;
    target.tv_like = null;
    target.ll_give_star = null;
    target.img_play = null;

    // Dropping the holder reference last is what lets the check above detect repeat calls.
    this.target = null;
  }
}

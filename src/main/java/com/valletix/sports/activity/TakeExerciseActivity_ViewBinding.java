/*
 * Binds and unbinds the views of TakeExerciseActivity for ButterKnife. The constructor looks up
 * the player view and the root layout in source and writes them into the activity's fields. unbind
 * clears those fields and the target, and throws IllegalStateException if it is called a second
 * time.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class TakeExerciseActivity_ViewBinding<T extends TakeExerciseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TakeExerciseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuperPlayerView = null;
    target.ll_root = null;

    this.target = null;
  }
}

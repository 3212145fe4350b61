/*
 * Binds a CompetitonDetailViedeoAdapter.ItemViewHolder to its row view. ButterKnife.bind in the
 * holder's initViews builds this object, whose constructor fills the holder's video player field,
 * and unbind later clears that field again.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CompetitonDetailViedeoAdapter$ItemViewHolder_ViewBinding<T extends CompetitonDetailViedeoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompetitonDetailViedeoAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call nulls it at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jcVideoPlayer = null;

    this.target = null;
  }
}

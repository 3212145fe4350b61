/*
 * Wires an AllSearchRecommondAdapter.ItemViewHolder to the views of its player row. The
 * constructor is reached through ButterKnife.bind in the holder's constructor; it looks up each id
 * in the inflated row and stores the view in the matching holder field. unbind later sets those
 * fields and the target back to null. The calls must come in that order, and unbind works only
 * once: a second call finds target null and throws IllegalStateException.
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
import com.tencent.liteav.demo.play.SuperPlayerView;

public class AllSearchRecommondAdapter$ItemViewHolder_ViewBinding<T extends AllSearchRecommondAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllSearchRecommondAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the row lacks the id or the view has another
    // class, so the layout and these field types must change together.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl_playerview = Utils.findRequiredViewAsType(source, R.id.rl_playerview, "field 'rl_playerview'", RelativeLayout.class);
    // Despite its name, superVodPlayerView is looked up as an ImageView; the adapter loads the
    // cover picture into it.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.superPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'superPlayerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.rl_playerview = null;
    target.superVodPlayerView = null;
    target.team_name = null;
    target.imgPlay = null;
    target.duration = null;
    target.superPlayerView = null;

    this.target = null;
  }
}

/*
 * Binds the views of a SelectedRecyclerViewAdapter video row to its holder. The constructor looks
 * up nine views by id in source, checks each against the expected class, and stores them on the
 * holder's fields; the holder's initViews and bindData rely on these fields being set. unbind
 * clears all nine and forgets the target; calling it again throws because the target is already
 * null.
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

public class SelectedRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends SelectedRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl_playerview = Utils.findRequiredViewAsType(source, R.id.rl_playerview, "field 'rl_playerview'", RelativeLayout.class);
    // The view with id superVodPlayerView holds the cover image and is typed as ImageView, while
    // superPlayerView below holds the player itself; the two are separate views that bindData
    // shows and hides in turn.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgVote = Utils.findRequiredViewAsType(source, R.id.img_vote, "field 'imgVote'", ImageView.class);
    target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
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
    target.imgVote = null;
    target.imgLabel = null;
    target.duration = null;
    target.superPlayerView = null;

    this.target = null;
  }
}

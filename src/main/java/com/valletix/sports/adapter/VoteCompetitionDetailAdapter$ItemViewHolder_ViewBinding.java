/*
 * Connects the views of an ItemViewHolder to its fields. The constructor looks up each view by id
 * in the row and assigns it, using a required-view lookup that fails when an id is missing or the
 * view has another type. unbind clears every field again. An instance holds its target until
 * unbind, and unbind may run only once per binding.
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

public class VoteCompetitionDetailAdapter$ItemViewHolder_ViewBinding<T extends VoteCompetitionDetailAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteCompetitionDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the view cannot be found or
    // cast.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.team_no = Utils.findRequiredViewAsType(source, R.id.team_no, "field 'team_no'", TextView.class);
    target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so double unbinding is reported
    // instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.image_view = null;
    target.video_name = null;
    target.vote_num = null;
    target.ll_team = null;
    target.team_no = null;
    target.vote = null;

    // Dropping the target reference lets the holder and its views be collected.
    this.target = null;
  }
}

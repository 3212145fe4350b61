/*
 * Connects TeamVoteDetailActivity's fourteen view fields and two click handlers to the views under
 * a root. Each required view is found by id and cast to its field's type. The vote area forwards
 * taps to vote() and the share area forwards them to share(). unbind clears every field and both
 * listeners, and only once: a second call throws IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class TeamVoteDetailActivity_ViewBinding<T extends TeamVoteDetailActivity> implements Unbinder {
  protected T target;

  private View viewLlVote;

  private View viewLlShare;

  @UiThread
  public TeamVoteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.team_number = Utils.findRequiredViewAsType(source, R.id.team_number, "field 'team_number'", TextView.class);
    target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl_other_video = Utils.findRequiredViewAsType(source, R.id.rl_other_video, "field 'rl_other_video'", RelativeLayout.class);
    // The player field is bound by the superVodPlayerView id, whose name differs from the field's.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // ll_vote is both a field and a click target, so the found view is also kept in viewLlVote for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'll_vote' and method 'vote'");
    target.ll_vote = Utils.castView(view, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    viewLlVote = view;
    // Debounced: taps that arrive before the previous one has been handled are dropped, so a quick
    // double tap runs vote() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vote();
      }
    });
    target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
    target.ll_cannot_vote = Utils.findRequiredViewAsType(source, R.id.ll_cannot_vote, "field 'll_cannot_vote'", LinearLayout.class);
    target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
    target.ll_read_cnt = Utils.findRequiredViewAsType(source, R.id.ll_read_cnt, "field 'll_read_cnt'", LinearLayout.class);
    // Taken as a plain View with no cast, so any view type with this id fits.
    target.team_line = Utils.findRequiredView(source, R.id.team_line, "field 'team_line'");
    // The share area gets no field, only a listener; the view is kept so unbind can remove that
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view = null;
    target.team_name = null;
    target.team_number = null;
    target.vote_num = null;
    target.rl_root = null;
    target.rl_other_video = null;
    target.mSuperPlayerView = null;
    target.recyclerview = null;
    target.ll_vote = null;
    target.vote = null;
    target.ll_cannot_vote = null;
    target.read_num = null;
    target.ll_read_cnt = null;
    target.team_line = null;

    // Listeners are removed from the kept views, since the target no longer holds them.
    viewLlVote.setOnClickListener(null);
    viewLlVote = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}

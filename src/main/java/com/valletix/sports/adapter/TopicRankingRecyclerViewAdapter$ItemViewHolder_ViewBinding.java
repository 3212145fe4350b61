/*
 * Binds the ranking adapter's item holder to the ranking row layout. The constructor finds five
 * required views and stores them in the holder: the rank text, the circular team logo, the team
 * name, the vote button text and the rank icon. unbind() nulls the same five fields and then the
 * target, so a holder can be unbound once and a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicRankingRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends TopicRankingRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicRankingRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        // The team logo in the layout must be a CircleImageView, to match the holder field's type.
        target.team_logo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'team_logo'", CircleImageView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind() call reaches this check, because the first call cleared the target
        // last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_ranking = null;
        target.team_logo = null;
        target.team_name = null;
        target.vote = null;
        target.iv_logo = null;

        this.target = null;
    }
}

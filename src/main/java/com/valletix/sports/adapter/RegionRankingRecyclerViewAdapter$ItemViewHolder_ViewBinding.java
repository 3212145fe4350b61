/*
 * Connects the six view fields of a team ranking row holder to views found by id in the row
 * layout, and releases them on unbind. The constructor fills every field in one pass. Unbind nulls
 * each field and then the target, after which further unbind calls throw.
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

public class RegionRankingRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends RegionRankingRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RegionRankingRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        // The logo is looked up as a CircleImageView, so the team_logo view in the layout must be
        // of that type or the lookup throws.
        target.team_logo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'team_logo'", CircleImageView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
        target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", ImageView.class);
        target.iv_ranking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_ranking = null;
        target.team_logo = null;
        target.team_name = null;
        target.vote_num = null;
        target.vote = null;
        target.iv_ranking = null;

        // Clearing the target last is what the null check above relies on to detect a repeat
        // unbind.
        this.target = null;
    }
}

/*
 * Connects a TeamRecyclerViewAdapter.ItemViewHolder to the views of a team row. The constructor
 * looks up each of the ten views by id in the row and writes it into the matching holder field.
 * unbind nulls the same ten fields and the target, so the holder no longer keeps the views. The
 * adapter's onBindViewHolder relies on every one of these fields being set.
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

public class TeamRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends TeamRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is missing from the layout or its view is not of the
        // named class. The quoted text names the field in that failure.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.team_desc = Utils.findRequiredViewAsType(source, R.id.team_desc, "field 'team_desc'", TextView.class);
        target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
        target.team_number = Utils.findRequiredViewAsType(source, R.id.team_number, "field 'team_number'", TextView.class);
        target.leader_name = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'leader_name'", TextView.class);
        target.join_team = Utils.findRequiredViewAsType(source, R.id.join_team, "field 'join_team'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be released only once, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ll_root = null;
        target.image_view = null;
        target.team_name = null;
        target.location = null;
        target.company = null;
        target.team_desc = null;
        target.vote_num = null;
        target.team_number = null;
        target.leader_name = null;
        target.join_team = null;
        this.target = null;
    }
}

/*
 * Connects a TeamVideoRecyclerViewAdapter.ItemViewHolder to the views of a video card. The
 * constructor finds the root and team areas, the cover image, the round team avatar and the text
 * views by id, and stores them in the holder. unbind nulls all eight fields and the target. The
 * avatar is typed as CircleImageView, so the layout must use that view class at circle_image.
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

public class TeamVideoRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends TeamVideoRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamVideoRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        // Each required lookup throws if the id is absent or the view is of a different class, and
        // the message names the field.
        target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'",
                CircleImageView.class);
        target.vote_num = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'vote_num'", TextView.class);
        target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run once per binding; after that, target is null and another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ll_root = null;
        target.image_view = null;
        target.video_name = null;
        target.team_name = null;
        target.duration = null;
        target.circle_image = null;
        target.vote_num = null;
        target.ll_team = null;
        this.target = null;
    }
}

/*
 * Connects the view fields of a SelectedRecyclerViewAdapter1.ItemViewHolder to the views inside
 * its row layout, and later releases them. The constructor looks up each field's view by id in the
 * given source view and assigns it. unbind nulls the same fields and then its own target, so it
 * may run only once per binding.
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

public class SelectedRecyclerViewAdapter1$ItemViewHolder_ViewBinding<T extends SelectedRecyclerViewAdapter1.ItemViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled here. It becomes null after unbind, which is how a repeated
     * unbind call is detected.
     */
    protected T target;

    @UiThread
    public SelectedRecyclerViewAdapter1$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and the view to match the given type, and
        // throws if either check fails. The quoted text names the field in that error.
        target.rl_root = Utils
                .findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.rl_playerview = Utils
                .findRequiredViewAsType(source, R.id.rl_playerview, "field 'rl_playerview'", RelativeLayout.class);
        // The view with id superVodPlayerView is bound as an ImageView, which matches the holder's
        // field type.
        target.superVodPlayerView = Utils
                .findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", ImageView.class);
        target.team_name = Utils
                .findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.imgPlay = Utils
                .findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.imgVote = Utils
                .findRequiredViewAsType(source, R.id.img_vote, "field 'imgVote'", ImageView.class);
        target.imgLabel = Utils
                .findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
        target.duration = Utils
                .findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.superPlayerView = Utils
                .findRequiredViewAsType(source, R.id.superPlayerView, "field 'superPlayerView'", SuperPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of nulling
        // fields again.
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

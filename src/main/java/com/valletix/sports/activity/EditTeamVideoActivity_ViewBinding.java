/*
 * Connects EditTeamVideoActivity's annotated fields and click methods to views under a given root,
 * and undoes that on unbind. The constructor looks up each view by id through Utils, fails at once
 * if a view is missing or has the wrong type, stores it on the target, and attaches debounced
 * click listeners that call the target's handlers. The four clickable views are also kept here so
 * that unbind can detach their listeners. unbind may run only once, and afterwards the target's
 * view fields are null.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class EditTeamVideoActivity_ViewBinding<T extends EditTeamVideoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener. The target's own field is nulled
     * separately.
     */
    private View matchVideoView;
    private View teamSpeVideoView;
    private View otherVideoView;
    private View backView;

    @UiThread
    public EditTeamVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        // A single lookup serves both the field and the click handler, so the listener is set on
        // the same view that is stored.
        view = Utils.findRequiredView(source, R.id.match_video, "field 'match_video' and method 'match_video'");
        target.match_video = Utils.castView(view, R.id.match_video, "field 'match_video'", LinearLayout.class);
        matchVideoView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap starts the upload
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.match_video();
            }
        });
        view = Utils.findRequiredView(source, R.id.team_spe_video, "field 'team_spe_video' and method 'team_spe_video'");
        target.team_spe_video = Utils.castView(view, R.id.team_spe_video, "field 'team_spe_video'", LinearLayout.class);
        teamSpeVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.team_spe_video();
            }
        });
        view = Utils.findRequiredView(source, R.id.other_video, "field 'other_video' and method 'other_video'");
        target.other_video = Utils.castView(view, R.id.other_video, "field 'other_video'", LinearLayout.class);
        otherVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.other_video();
            }
        });
        target.match_video_status = Utils.findRequiredViewAsType(source, R.id.match_video_status, "field 'match_video_status'", TextView.class);
        target.team_spe_video_status = Utils.findRequiredViewAsType(source, R.id.team_spe_video_status, "field 'team_spe_video_status'", TextView.class);
        target.other_video_status = Utils.findRequiredViewAsType(source, R.id.other_video_status, "field 'other_video_status'", TextView.class);
        // The back view is held only here, because the activity has no field for it, just a click
        // method.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.txt_bar_title = null;
        target.match_video = null;
        target.team_spe_video = null;
        target.other_video = null;
        target.match_video_status = null;
        target.team_spe_video_status = null;
        target.other_video_status = null;

        // Removing the listeners stops the views from keeping references back to the activity.
        matchVideoView.setOnClickListener(null);
        matchVideoView = null;
        teamSpeVideoView.setOnClickListener(null);
        teamSpeVideoView = null;
        otherVideoView.setOnClickListener(null);
        otherVideoView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}

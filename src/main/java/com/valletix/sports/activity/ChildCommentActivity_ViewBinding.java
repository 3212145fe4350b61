/*
 * Connects ChildCommentActivity's annotated fields to views found by id in source, and routes taps
 * on rl_back, tv_comment and rl_head to the activity's onClick through debouncing listeners. The
 * constructor keeps the three clickable views so unbind can detach their listeners; unbind then
 * clears every bound field and the target, and a second call throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder for ChildCommentActivity; target stays set until unbind runs and doubles as the
 * already-cleared flag.
 */
public class ChildCommentActivity_ViewBinding<T extends ChildCommentActivity> implements Unbinder {
    protected T target;
    private View rlBackView;
    private View tvCommentView;
    private View rlHeadView;

    /**
     * Each findRequired call throws when the id is missing from source, quoting the field
     * description in the message, so a layout lacking any of these ids fails at bind time rather
     * than later.
     */
    @UiThread
    public ChildCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The local view is reused for each clickable element: found once, cast into the field,
        // remembered for unbind, then given its listener.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        this.rlBackView = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick, which
        // switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.comment_text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        this.tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.submit_comment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submit_comment'", TextView.class);
        // The root that anchors the activity's popups is bound here with no click listener of its
        // own.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
        target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        this.rlHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.toolbar = null;
            target.rl_back = null;
            target.txt_bar_title = null;
            target.cImageView = null;
            target.name = null;
            target.time = null;
            target.comment_text = null;
            target.recyclerView = null;
            target.tv_comment = null;
            target.submit_comment = null;
            target.rl_root = null;
            target.rl_head = null;
            // Listeners are removed before the references are dropped so the views stop calling
            // into the activity.
            this.rlBackView.setOnClickListener(null);
            this.rlBackView = null;
            this.tvCommentView.setOnClickListener(null);
            this.tvCommentView = null;
            this.rlHeadView.setOnClickListener(null);
            this.rlHeadView = null;
            this.target = null;
        }
    }
}

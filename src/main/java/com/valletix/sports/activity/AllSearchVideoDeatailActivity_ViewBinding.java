/*
 * Looks up the video detail screen's views in a source view, stores them in the activity's fields,
 * and sends clicks on the vote row to the activity's vote method. The constructor does every
 * lookup up front, so a missing or wrongly typed view makes construction throw instead of leaving
 * a field null. unbind later clears every field and the click listener, and may run only once per
 * binding.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class AllSearchVideoDeatailActivity_ViewBinding<T extends AllSearchVideoDeatailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    protected T target;
    /**
     * Held only so unbind can detach the vote row's listener after the activity's own field has
     * been nulled.
     */
    private View llVoteView;

    @UiThread
    public AllSearchVideoDeatailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.rlPlayerView = Utils.findRequiredViewAsType(source, R.id.rl_playerView, "field 'rlPlayerView'", RelativeLayout.class);
        target.txtTeachName = Utils.findRequiredViewAsType(source, R.id.txt_teach_name, "field 'txtTeachName'", TextView.class);
        target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
        View view;
        // The vote row is first fetched as a plain View so that one reference can be cast into the
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.ll_vote, "field 'll_vote' and method 'vote'");
        target.ll_vote = Utils.castView(view, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
        llVoteView = view;
        // The listener is debounced, so a burst of fast taps on the vote row calls vote once
        // instead of once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.vote();
            }
        });
        target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
        target.ll_cannot_vote = Utils.findRequiredViewAsType(source, R.id.ll_cannot_vote, "field 'll_cannot_vote'", LinearLayout.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.ll_read_cnt = Utils.findRequiredViewAsType(source, R.id.ll_read_cnt, "field 'll_read_cnt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperPlayerView = null;
        target.rlPlayerView = null;
        target.txtTeachName = null;
        target.status_bar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.read_num = null;
        target.ll_vote = null;
        target.vote = null;
        target.ll_cannot_vote = null;
        target.rl_root = null;
        target.ll_read_cnt = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        llVoteView.setOnClickListener(null);
        llVoteView = null;
    }
}

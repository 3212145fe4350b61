/*
 * Connects the row holder of CompetitionRecyclerViewAdapter to its inflated row. The constructor
 * resolves nine views by id — root frame, picture, title, two text lines, info block, status
 * image, read count text and its container — and assigns them to the holder. Unbind clears all of
 * them and the held target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CompetitionRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends CompetitionRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so the row layout must contain each id with a view assignable
        // to the listed class, or the holder cannot be built.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", FrameLayout.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
        target.iv_already_apply = Utils.findRequiredViewAsType(source, R.id.iv_already_apply, "field 'iv_already_apply'", ImageView.class);
        target.read_num = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'read_num'", TextView.class);
        target.ll_read_cnt = Utils.findRequiredViewAsType(source, R.id.ll_read_cnt, "field 'll_read_cnt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; the exception stops the fields from being
        // cleared on a stale binding.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rl_root = null;
        target.image_view = null;
        target.news_title = null;
        target.time = null;
        target.location = null;
        target.rl_info = null;
        target.iv_already_apply = null;
        target.read_num = null;
        target.ll_read_cnt = null;

        // Once the target is dropped, this binding no longer keeps the holder or its views
        // reachable.
        this.target = null;
    }
}

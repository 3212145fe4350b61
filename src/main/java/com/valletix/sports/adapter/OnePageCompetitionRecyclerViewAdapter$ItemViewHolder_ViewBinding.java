/*
 * Binds the four views of a non-first competition row to its holder and drops them on unbind.
 * Unlike the first-row binding, it also fills the time text view.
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

public class OnePageCompetitionRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends OnePageCompetitionRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OnePageCompetitionRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id in the row layout with the stated type; otherwise an
        // exception naming the field stops construction.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_root = null;
        target.image_view = null;
        target.news_title = null;
        target.time = null;

        // With target cleared, a repeated unbind throws instead of nulling the fields twice.
        this.target = null;
    }
}

/*
 * Binds the ranking adapter's empty-state holder image to the empty_view id in the inflated layout
 * and nulls it on unbind. The lookup throws if that id is missing, and unbind is valid only once.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class RegionRankingRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends RegionRankingRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RegionRankingRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null after a previous unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.empty_view = null;

        this.target = null;
    }
}

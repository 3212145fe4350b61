/*
 * Connects a TeamRecyclerViewAdapter.EmptyViewHolder to its layout. The constructor finds the view
 * with id empty_view, requires it to exist and be an ImageView, and stores it in the holder.
 * unbind clears that field and the stored target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends TeamRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.empty_view = null;
        this.target = null;
    }
}

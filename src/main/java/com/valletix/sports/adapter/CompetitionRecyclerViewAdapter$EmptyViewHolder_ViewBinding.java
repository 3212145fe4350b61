/*
 * Connects the empty-state holder of CompetitionRecyclerViewAdapter to its layout: the constructor
 * looks up the required image view by id and stores it, and unbind clears that field and the
 * target, failing if called twice.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CompetitionRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends CompetitionRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.empty_view = null;

        this.target = null;
    }
}

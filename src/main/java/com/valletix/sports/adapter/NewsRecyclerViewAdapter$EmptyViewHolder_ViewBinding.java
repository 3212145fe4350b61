/*
 * Binds the empty-state holder's single image view from an inflated row, and releases it again on
 * unbind.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewsRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends NewsRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewsRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up R.id.empty_view in source and casts it to ImageView. A
        // missing view fails with an exception that names field 'empty_view'.
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.empty_view = null;

        this.target = null;
    }
}

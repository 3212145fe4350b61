/*
 * Connects the single empty_view field of ShowApplyInfoAdapter.EmptyViewHolder to its ImageView in
 * the given source view, and unbind clears it again. The lookup throws if the id is missing or the
 * view is not an ImageView. A second unbind call throws because the target is already null.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ShowApplyInfoAdapter$EmptyViewHolder_ViewBinding<T extends ShowApplyInfoAdapter.EmptyViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ShowApplyInfoAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.empty_view = Utils
                .findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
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

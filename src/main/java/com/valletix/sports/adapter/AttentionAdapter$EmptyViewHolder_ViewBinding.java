/*
 * Wires the empty-state holder of AttentionAdapter to its layout: ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding and calls the
 * (target, source) constructor, and unbind later releases the view reference.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AttentionAdapter$EmptyViewHolder_ViewBinding<T extends AttentionAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AttentionAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.empty_view = null;

        this.target = null;
    }
}

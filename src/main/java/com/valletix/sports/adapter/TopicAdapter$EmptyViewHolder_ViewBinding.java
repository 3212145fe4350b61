/*
 * Binds the empty-state holder of TopicAdapter to its layout. The constructor stores the required
 * empty_view image in the holder. unbind() clears that field and then the stored target, so a
 * second unbind() call throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TopicAdapter$EmptyViewHolder_ViewBinding<T extends TopicAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted description is used in the error raised when the layout has no view with this
        // id, or the view has another type.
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

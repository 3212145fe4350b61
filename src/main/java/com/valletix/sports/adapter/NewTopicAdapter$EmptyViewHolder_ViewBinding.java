/*
 * Binds the ImageView field of an EmptyViewHolder by looking up R.id.empty_view in the given view,
 * and releases it on unbind. The lookup throws if that view is absent or not an ImageView. Unbind
 * may run only once, because a second call throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewTopicAdapter$EmptyViewHolder_ViewBinding<T extends NewTopicAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewTopicAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.empty_view = null;

        this.target = null;
    }
}

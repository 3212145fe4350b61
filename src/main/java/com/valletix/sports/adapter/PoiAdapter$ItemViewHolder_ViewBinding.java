/*
 * Attaches the root layout, name and street views of a place row to its holder, and clears them on
 * unbind.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class PoiAdapter$ItemViewHolder_ViewBinding<T extends PoiAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PoiAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The item layout must contain all three ids with these types; otherwise
        // findRequiredViewAsType throws with the field description.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the end of this method nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_root = null;
        target.name = null;
        target.street = null;

        this.target = null;
    }
}

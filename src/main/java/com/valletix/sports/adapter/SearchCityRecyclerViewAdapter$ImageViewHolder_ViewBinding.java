/*
 * Binds the city row holder's container and name text to the rl and name ids in the row layout,
 * and nulls both on unbind. Each lookup throws if its id is missing or of the wrong type, and
 * unbind throws when called a second time.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SearchCityRecyclerViewAdapter$ImageViewHolder_ViewBinding<T extends SearchCityRecyclerViewAdapter.ImageViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchCityRecyclerViewAdapter$ImageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl = null;
        target.name = null;

        this.target = null;
    }
}

/*
 * Connects the first competition row holder's root layout, image and title to the views of its
 * inflated row, and clears those fields on unbind.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class OnePageCompetitionRecyclerViewAdapter$ItemViewHolder1_ViewBinding<T extends OnePageCompetitionRecyclerViewAdapter.ItemViewHolder1> implements Unbinder {
    protected T target;

    @UiThread
    public OnePageCompetitionRecyclerViewAdapter$ItemViewHolder1_ViewBinding(T target, View source) {
        this.target = target;

        // The three ids must exist in the first-row layout with these types, or construction fails
        // with an exception quoting the field description.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_root = null;
        target.image_view = null;
        target.news_title = null;

        // Nulling target makes any later unbind call throw.
        this.target = null;
    }
}

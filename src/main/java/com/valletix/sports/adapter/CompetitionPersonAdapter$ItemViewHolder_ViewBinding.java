/*
 * Connects the row holder of CompetitionPersonAdapter to its inflated row. The constructor
 * resolves the avatar image, name text and clickable frame by id from the given root and writes
 * them into the holder's fields. Unbind nulls those fields and the stored target, so it may be
 * called once per binding.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompetitionPersonAdapter$ItemViewHolder_ViewBinding<T extends CompetitionPersonAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionPersonAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is a required one: a missing id or a view of another class makes
        // construction fail, so the row layout must keep all three ids with these types.
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
        target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
        target.crdView = Utils.findRequiredViewAsType(source, R.id.crdView, "field 'crdView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.image_view = null;
        target.member_name = null;
        target.crdView = null;

        // Clearing the target is what makes a repeated unbind hit the already-cleared check.
        this.target = null;
    }
}

/*
 * Connects AttentionAdapter's list-row holder to the six views of its row layout. ButterKnife.bind
 * in the holder constructor looks up this class by name and runs the constructor, which fills
 * every annotated field in one pass. unbind nulls those fields and the target, so the holder no
 * longer holds the row views.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttentionAdapter$ItemViewHolder_ViewBinding<T extends AttentionAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AttentionAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted field name goes into that error message.
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
        target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.crdView = Utils.findRequiredViewAsType(source, R.id.crdView, "field 'crdView'", FrameLayout.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_view = null;
        target.member_name = null;
        target.nick_name = null;
        target.crdView = null;
        target.attention = null;
        target.ll_left = null;

        // Cleared last, so a repeat call trips the null check above.
        this.target = null;
    }
}

/*
 * Binds CommentAdapter's ItemHolder to its comment text, view-more label and comment container
 * when ButterKnife.bind runs in the holder constructor. Missing or mistyped views make
 * findRequiredViewAsType throw at construction. unbind clears the three fields and the target, and
 * a second unbind throws.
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

public class CommentAdapter$ItemHolder_ViewBinding<T extends CommentAdapter.ItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentAdapter$ItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", TextView.class);
        target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comment_name = null;
        target.tv_view_more = null;
        target.ll_comment = null;

        // Nulling target last is what the guard above checks on a later call.
        this.target = null;
    }
}

/*
 * Attaches the five views of a child-comment row to ChildCommentAdapter's Style1Holder. The
 * constructor resolves avatar, name, time, text and header container by id when ButterKnife.bind
 * runs in the holder constructor. unbind nulls those fields and then the target, after which a
 * further unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildCommentAdapter$Style1Holder_ViewBinding<T extends ChildCommentAdapter.Style1Holder> implements Unbinder {
    protected T target;

    @UiThread
    public ChildCommentAdapter$Style1Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not of the
        // requested class, naming the field in the message.
        target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.comment_text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
        target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cImageView = null;
        target.name = null;
        target.time = null;
        target.comment_text = null;
        target.rl_head = null;

        this.target = null;
    }
}

/*
 * Binds TopicAdapter1's item holder to the row layout. The constructor finds the title text, the
 * counts text and the clickable root row by id and stores them in the holder. unbind() nulls the
 * same three fields and then the target, so each binding can be unbound only once.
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

public class TopicAdapter1$ItemViewHolder_ViewBinding<T extends TopicAdapter1.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicAdapter1$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.topic_name = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topic_name'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call reaches this check, because the first call set the target to null
        // as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topic_name = null;
        target.tv_comment = null;
        target.rl_root = null;

        this.target = null;
    }
}

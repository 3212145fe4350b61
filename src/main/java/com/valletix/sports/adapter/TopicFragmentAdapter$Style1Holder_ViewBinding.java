/*
 * Binds TopicFragmentAdapter's Style1Holder to the card layout. The constructor finds seven
 * required views by id and stores each in the matching holder field: the title, time, source,
 * competition and viewer-count texts, the picture and the clickable root. unbind() clears the same
 * seven fields and then the stored target, so a holder can be unbound once and a second call
 * throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TopicFragmentAdapter$Style1Holder_ViewBinding<T extends TopicFragmentAdapter.Style1Holder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicFragmentAdapter$Style1Holder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
        target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
        target.attention_cnt = Utils.findRequiredViewAsType(source, R.id.attention_cnt, "field 'attention_cnt'", TextView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        // The root is looked up as a RelativeLayout to match the holder's field type, so rl_root
        // in the layout must be that type.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind() call reaches this check, because the first call set the target to
        // null last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.time = null;
        target.news_source = null;
        target.competition_name = null;
        target.attention_cnt = null;
        target.pic = null;
        target.rl_root = null;

        this.target = null;
    }
}

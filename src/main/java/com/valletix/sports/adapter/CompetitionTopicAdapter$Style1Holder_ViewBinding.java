/*
 * Connects CompetitionTopicAdapter's holder to its card layout. The constructor finds six required
 * views — time text, source name, topic title, viewer count, picture and the card — and assigns
 * them to the holder's fields. Unbind nulls each field and then the stored target, so only the
 * first unbind call succeeds.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CompetitionTopicAdapter$Style1Holder_ViewBinding<T extends CompetitionTopicAdapter.Style1Holder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionTopicAdapter$Style1Holder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view class here fails construction, so the card layout must keep
        // all six ids.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.news_source = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'news_source'", TextView.class);
        target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
        target.attention_cnt = Utils.findRequiredViewAsType(source, R.id.attention_cnt, "field 'attention_cnt'", TextView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local first lets the null check guard against a second unbind.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.time = null;
        target.news_source = null;
        target.competition_name = null;
        target.attention_cnt = null;
        target.pic = null;
        target.cardView = null;

        // After this the binding holds no reference to the holder or its views.
        this.target = null;
    }
}

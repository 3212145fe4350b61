/*
 * Binds TopicActivity's nine view fields from the inflated layout and routes clicks on the clear
 * icon and the cancel button to its onClick method, then undoes all of it on unbind. The
 * constructor keeps references to the two clickable views so unbind can remove their listeners;
 * the cancel button has no field on the activity. Both listeners use ButterKnife's debouncing
 * listener, which suppresses rapid repeat clicks.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View editDeleteView;
    private View cancelView;

    /**
     * Throws IllegalStateException naming the quoted field or method if a required id is missing
     * or has another view type. target is final because the click listeners capture it.
     */
    @UiThread
    public TopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_recently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rv_recently'", RecyclerView.class);
        target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
        target.rl_recently = Utils.findRequiredViewAsType(source, R.id.rl_recently, "field 'rl_recently'", RelativeLayout.class);
        target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
        // The clear icon is looked up once as a plain View and then cast for the field, because
        // the same view also receives a click listener.
        View editDeleteButton = Utils.findRequiredView(source, R.id.edittext_del, "field 'edittext_del' and method 'onClick'");
        target.edittext_del = Utils.castView(editDeleteButton, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
        editDeleteView = editDeleteButton;
        editDeleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        // The cancel button is found only to attach its click listener; the activity has no field
        // for it.
        View cancelButton = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * A second call throws because target is already null. The listeners are removed so the views
     * no longer call back into the activity after unbind.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rv_recently = null;
        target.rv_topic = null;
        target.rl_recently = null;
        target.search_content = null;
        target.edittext_del = null;
        target.refreshLayout = null;
        target.footer = null;
        target.rv_search = null;

        editDeleteView.setOnClickListener(null);
        editDeleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}

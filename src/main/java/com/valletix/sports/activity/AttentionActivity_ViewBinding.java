/*
 * Assigns AttentionActivity's toolbar, title, list, refresh layout and footer from a source view,
 * and sends taps on the back row to the activity's click method. Every lookup is required and
 * type-checked, so a missing view throws during construction. unbind nulls the fields, detaches
 * the back row's listener, and refuses a second call.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the back row's listener. No other view here gets a listener.
     */
    private View rlBackView;

    @UiThread
    public AttentionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        // Debounced, so rapid taps reach click once. For this id, click finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The footer has to be a ClassicsFooter, because the activity calls setFinishDuration on
        // it.
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rl_back = null;
        target.txt_bar_title = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.footer = null;

        // Removing the listener releases the anonymous class's captured reference to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}

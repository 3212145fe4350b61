/*
 * Fills ApplicationNotesActivity's view fields from a source view. Clicks on the back row and on
 * the timer button both go to the activity's single click method, which tells them apart by view
 * id. Every lookup is required and type-checked, so a missing view throws during construction.
 * unbind nulls the fields, detaches both listeners and throws if it is called a second time.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ApplicationNotesActivity_ViewBinding<T extends ApplicationNotesActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are held here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View rlBackView;
    private View timerView;

    @UiThread
    public ApplicationNotesActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view through so click can switch on its id.
                target.click(v);
            }
        });
        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'click'");
        target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
        timerView = view;
        // Debounced, so a quick double tap on the timer reaches click once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txt_bar_title = null;
        target.rl_back = null;
        target.textview = null;
        target.timer = null;

        // Detaching the listeners releases the anonymous classes' captured reference to the
        // activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        timerView.setOnClickListener(null);
        timerView = null;
    }
}

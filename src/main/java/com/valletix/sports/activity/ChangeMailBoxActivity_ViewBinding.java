/*
 * Wires the five annotated view fields of ChangeMailBoxActivity to views looked up by id in a
 * source view, and clears them again. The constructor fills each field with
 * findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind nulls
 * every field and then the stored target, so calling it a second time throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ChangeMailBoxActivity_ViewBinding<T extends ChangeMailBoxActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; this field is what lets unbind detect a second
     * call.
     */
    protected T target;

    @UiThread
    public ChangeMailBoxActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description, which is used in the error message when the view
        // cannot be found or cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.et_mailbox = Utils.findRequiredViewAsType(source, R.id.et_mailbox, "field 'et_mailbox'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, because the target reference has already been cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to views from the released layout.
        target.toolbar = null;
        target.submit = null;
        target.txt_bar_title = null;
        target.rl_back = null;
        target.et_mailbox = null;

        this.target = null;
    }
}

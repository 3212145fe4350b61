/*
 * Connects the view fields of a FeedBack2Activity to the views in its layout and disconnects them
 * again. The constructor looks up each required id in the source view, casts it to the field's
 * type and assigns it. unbind nulls the same eight fields and then drops the target.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class FeedBack2Activity_ViewBinding<T extends FeedBack2Activity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks a binding that has already
     * been released.
     */
    protected T target;

    @UiThread
    public FeedBack2Activity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup is for a required view; the quoted field name identifies which field failed
        // if the id is missing or has another type.
        target.activity_back = Utils.findRequiredViewAsType(source, R.id.activity_back, "field 'activity_back'", RelativeLayout.class);
        target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.edit_feedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'edit_feedback'", EditText.class);
        target.ll_choose_pic = Utils.findRequiredViewAsType(source, R.id.ll_choose_pic, "field 'll_choose_pic'", LinearLayout.class);
        target.choose_pic = Utils.findRequiredViewAsType(source, R.id.choose_pic, "field 'choose_pic'", ImageView.class);
        target.ed_contact_method = Utils.findRequiredViewAsType(source, R.id.ed_contact_method, "field 'ed_contact_method'", EditText.class);
        target.tv_team_desc_length = Utils.findRequiredViewAsType(source, R.id.tv_team_desc_length, "field 'tv_team_desc_length'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activity_back = null;
        target.activity_title = null;
        target.tv_submit = null;
        target.edit_feedback = null;
        target.ll_choose_pic = null;
        target.choose_pic = null;
        target.ed_contact_method = null;
        target.tv_team_desc_length = null;

        this.target = null;
    }
}

/*
 * Looks up seventeen views in the inflated layout by resource id and assigns them to the matching
 * fields of a ThirdLoginBindPhoneActivity, then clears them again on unbind. The constructor fills
 * every field in one pass. unbind reverses it by nulling the same fields and dropping the target
 * reference, so the pair forms a single bind and release cycle. Calling unbind a second time
 * throws because the target is already null.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThirdLoginBindPhoneActivity_ViewBinding<T extends ThirdLoginBindPhoneActivity> implements Unbinder {
    /**
     * Activity whose fields are populated, kept so unbind can reach them; it becomes null once
     * unbind has run, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup throws IllegalStateException naming the quoted field
     * if the id is missing or belongs to a different view type, so a layout that drops one of
     * these ids fails here instead of leaving a null field behind.
     */
    @UiThread
    public ThirdLoginBindPhoneActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.circle_image = Utils.findRequiredViewAsType(view, R.id.circle_image, "field 'circle_image'", CircleImageView.class);
        t.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        t.rl_back = Utils.findRequiredViewAsType(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        // The field activity_title is filled from the view with id txt_bar_title, so field name
        // and id differ on this line only.
        t.activity_title = Utils.findRequiredViewAsType(view, R.id.txt_bar_title, "field 'activity_title'", TextView.class);
        t.tv_get_verification_code = Utils.findRequiredViewAsType(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
        t.register = Utils.findRequiredViewAsType(view, R.id.register, "field 'register'", Button.class);
        t.et_phonenumber = Utils.findRequiredViewAsType(view, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
        t.et_verification_code = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
        t.et_password = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'et_password'", EditText.class);
        t.delete_phonenumber = Utils.findRequiredViewAsType(view, R.id.delete_phonenumber, "field 'delete_phonenumber'", ImageView.class);
        t.delete_verification_code = Utils.findRequiredViewAsType(view, R.id.delete_verification_code, "field 'delete_verification_code'", ImageView.class);
        t.close_eye = Utils.findRequiredViewAsType(view, R.id.close_eye, "field 'close_eye'", ImageView.class);
        t.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        t.ll_password = Utils.findRequiredViewAsType(view, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        t.line_password = Utils.findRequiredViewAsType(view, R.id.line_password, "field 'line_password'", TextView.class);
        t.line_phonenumber = Utils.findRequiredViewAsType(view, R.id.line_phonenumber, "field 'line_phonenumber'", TextView.class);
        t.line_verification_code = Utils.findRequiredViewAsType(view, R.id.line_verification_code, "field 'line_verification_code'", TextView.class);
    }

    /**
     * Releases the views so the activity no longer holds them after teardown; the null check below
     * makes a second call fail fast instead of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.circle_image = null;
        t.toolbar = null;
        t.rl_back = null;
        t.activity_title = null;
        t.tv_get_verification_code = null;
        t.register = null;
        t.et_phonenumber = null;
        t.et_verification_code = null;
        t.et_password = null;
        t.delete_phonenumber = null;
        t.delete_verification_code = null;
        t.close_eye = null;
        t.name = null;
        t.ll_password = null;
        t.line_password = null;
        t.line_phonenumber = null;
        t.line_verification_code = null;
        // Clearing the target last is what arms the already-cleared check for any later call.
        this.target = null;
    }
}

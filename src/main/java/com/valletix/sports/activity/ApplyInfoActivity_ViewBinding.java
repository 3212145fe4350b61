/*
 * Looks up every view of the apply-info screen in a source view and assigns each one to the
 * matching field of ApplyInfoActivity, then clears them all in unbind. No click listeners are
 * attached, so this binding keeps no extra view references and unbind has only the activity's
 * fields to reset. Each lookup is required: a missing id or a view of another class throws from
 * the constructor, so the layout and the activity's field types have to change together.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * The type parameter lets the binding fill these fields on ApplyInfoActivity or on any subclass of
 * it.
 */
public class ApplyInfoActivity_ViewBinding<T extends ApplyInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null state marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public ApplyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The third argument is only the text used in the exception message to name the field. It
        // does not affect which view is found.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        // The order of lookups does not change the result. Each call searches the whole source
        // view on its own, so lines can be reordered freely.
        target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.rl_username = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rl_username'", RelativeLayout.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        // Mailbox binds its text view before its row. The rows and their value texts are paired by
        // name only, since this class never links one to the other.
        target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", TextView.class);
        target.rl_mailbox = Utils.findRequiredViewAsType(source, R.id.rl_mailbox, "field 'rl_mailbox'", RelativeLayout.class);
        target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        // phone_number and tv_id_number get their rows, rl_phone and rl_id_number, further down
        // the list.
        target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
        // The toolbar is bound with the form fields even though it is not part of the form. It
        // needs the support Toolbar class, not the framework one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
        target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.rl_nation = Utils.findRequiredViewAsType(source, R.id.rl_nation, "field 'rl_nation'", RelativeLayout.class);
        target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
        // ll_root is the only LinearLayout here. Since the type is checked, changing the root's
        // tag in the layout means changing the field's type too.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.rl_blood_type = Utils.findRequiredViewAsType(source, R.id.rl_blood_type, "field 'rl_blood_type'", RelativeLayout.class);
        target.tv_blood_type = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'tv_blood_type'", TextView.class);
        target.rl_contact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rl_contact'", RelativeLayout.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        target.rl_contact_phone = Utils.findRequiredViewAsType(source, R.id.rl_contact_phone, "field 'rl_contact_phone'", RelativeLayout.class);
        target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
        target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        target.rl_id_number = Utils.findRequiredViewAsType(source, R.id.rl_id_number, "field 'rl_id_number'", RelativeLayout.class);
        // Province and city texts are bound after the province row. The city text has no row of
        // its own in this binding.
        target.rl_address_province = Utils.findRequiredViewAsType(source, R.id.rl_address_province, "field 'rl_address_province'", RelativeLayout.class);
        target.tv_address_province = Utils.findRequiredViewAsType(source, R.id.tv_address_province, "field 'tv_address_province'", TextView.class);
        target.tv_address_city = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tv_address_city'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity stops holding views from a layout that is being
        // torn down.
        target.rl_back = null;
        target.txt_bar_title = null;
        target.rl_gender = null;
        target.tv_gender = null;
        target.rl_username = null;
        target.tv_user_name = null;
        target.tv_mailbox = null;
        target.rl_mailbox = null;
        target.rl_birthday = null;
        target.tv_birthday = null;
        target.phone_number = null;
        target.toolbar = null;
        target.tv_id_number = null;
        target.rl_address = null;
        target.tv_address = null;
        target.rl_nation = null;
        target.tv_nation = null;
        target.ll_root = null;
        target.rl_blood_type = null;
        target.tv_blood_type = null;
        target.rl_contact = null;
        target.tv_contact = null;
        target.rl_contact_phone = null;
        target.tv_contact_phone = null;
        target.rl_phone = null;
        target.rl_id_number = null;
        target.rl_address_province = null;
        target.tv_address_province = null;
        target.tv_address_city = null;
    }
}

/*
 * Looks up the form views of EditApplyInfoActivity's layout under a root view and assigns them to
 * the activity's fields. unbind later sets each of those fields back to null. No listeners are
 * attached, so the binding keeps no views of its own and unbind has only the activity's fields to
 * clear. Each lookup casts to the class the activity declares: EditText for entry fields, TextView
 * for displayed values, and layout or ImageView classes for rows and indicators.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * T is bounded by the activity so both methods can reach its view fields directly.
 */
public class EditApplyInfoActivity_ViewBinding<T extends EditApplyInfoActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Main thread only. target does not need to be final here because no inner class captures it.
   * Each lookup throws if the id is absent under source or the view is not the requested class,
   * and assignments made before a failing lookup stay in place.
   */
  @UiThread
  public EditApplyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // rl_back is bound here only as a field; this binding attaches no click listener to it or to
    // any other view.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rl_username'", RelativeLayout.class);
    // tv_user_name is cast to EditText, as are tv_mailbox, phone_number, tv_id_number, tv_contact,
    // tv_contact_phone and tv_address. A plain TextView under any of these ids makes the cast
    // fail, while an EditText would still satisfy the TextView fields.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", EditText.class);
    target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", EditText.class);
    target.rl_mailbox = Utils.findRequiredViewAsType(source, R.id.rl_mailbox, "field 'rl_mailbox'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    // toolbar is looked up mid-list; the order of lookups follows the field list and has no effect
    // beyond which failure surfaces first.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", EditText.class);
    target.rl_address_province = Utils.findRequiredViewAsType(source, R.id.rl_address_province, "field 'rl_address_province'", RelativeLayout.class);
    target.tv_address_province = Utils.findRequiredViewAsType(source, R.id.tv_address_province, "field 'tv_address_province'", TextView.class);
    target.rl_nation = Utils.findRequiredViewAsType(source, R.id.rl_nation, "field 'rl_nation'", RelativeLayout.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_blood_type = Utils.findRequiredViewAsType(source, R.id.rl_blood_type, "field 'rl_blood_type'", RelativeLayout.class);
    target.tv_blood_type = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'tv_blood_type'", TextView.class);
    target.rl_clothing_size = Utils.findRequiredViewAsType(source, R.id.rl_clothing_size, "field 'rl_clothing_size'", RelativeLayout.class);
    target.tv_clothing_size = Utils.findRequiredViewAsType(source, R.id.tv_clothing_size, "field 'tv_clothing_size'", TextView.class);
    target.rl_contact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rl_contact'", RelativeLayout.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", EditText.class);
    target.rl_contact_phone = Utils.findRequiredViewAsType(source, R.id.rl_contact_phone, "field 'rl_contact_phone'", RelativeLayout.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", EditText.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_id_number = Utils.findRequiredViewAsType(source, R.id.rl_id_number, "field 'rl_id_number'", RelativeLayout.class);
    // checkbox must be a CheckBox, and rl_checkbox below is bound separately as its RelativeLayout
    // row.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.rl_checkbox = Utils.findRequiredViewAsType(source, R.id.rl_checkbox, "field 'rl_checkbox'", RelativeLayout.class);
    // recyclerview is only located and stored here; this binding sets no adapter or layout manager
    // on it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_address_city = Utils.findRequiredViewAsType(source, R.id.rl_address_city, "field 'rl_address_city'", RelativeLayout.class);
    target.tv_address_city = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tv_address_city'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", EditText.class);
    // The progress rows and image views from here on are only located and stored; this binding
    // changes no visibility or image on them.
    target.ll_person_progress = Utils.findRequiredViewAsType(source, R.id.ll_person_progress, "field 'll_person_progress'", LinearLayout.class);
    target.ll_create_team_progress = Utils.findRequiredViewAsType(source, R.id.ll_create_team_progress, "field 'll_create_team_progress'", LinearLayout.class);
    target.progress5_team = Utils.findRequiredViewAsType(source, R.id.progress5_team, "field 'progress5_team'", ImageView.class);
    target.progress4_team = Utils.findRequiredViewAsType(source, R.id.progress4_team, "field 'progress4_team'", ImageView.class);
    target.ll_order_pay = Utils.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'll_order_pay'", LinearLayout.class);
    target.ll_order_pay_person = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_person, "field 'll_order_pay_person'", LinearLayout.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ImageView.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ImageView.class);
    target.progress6_team = Utils.findRequiredViewAsType(source, R.id.progress6_team, "field 'progress6_team'", ImageView.class);
    target.progress2_team = Utils.findRequiredViewAsType(source, R.id.progress2_team, "field 'progress2_team'", ImageView.class);
    // text2 is bound by id alone, so it must exist as a TextView (or subclass) in every layout
    // this activity inflates.
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.ll_person_progress_charge = Utils.findRequiredViewAsType(source, R.id.ll_person_progress_charge, "field 'll_person_progress_charge'", LinearLayout.class);
    target.rl_trade = Utils.findRequiredViewAsType(source, R.id.rl_trade, "field 'rl_trade'", RelativeLayout.class);
    target.tv_trade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tv_trade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here in the same order. A field added to
    // one list has to be added to the other, or the activity keeps a reference to that view after
    // unbinding.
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
    target.rl_address_province = null;
    target.tv_address_province = null;
    target.rl_nation = null;
    target.tv_nation = null;
    target.ll_root = null;
    target.rl_blood_type = null;
    target.tv_blood_type = null;
    target.rl_clothing_size = null;
    target.tv_clothing_size = null;
    target.rl_contact = null;
    target.tv_contact = null;
    target.rl_contact_phone = null;
    target.tv_contact_phone = null;
    target.rl_phone = null;
    target.rl_id_number = null;
    target.checkbox = null;
    target.confirm = null;
    target.rl_checkbox = null;
    target.recyclerview = null;
    target.rl_address_city = null;
    target.tv_address_city = null;
    target.rl_address = null;
    target.tv_address = null;
    target.ll_person_progress = null;
    target.ll_create_team_progress = null;
    target.progress5_team = null;
    target.progress4_team = null;
    target.ll_order_pay = null;
    target.ll_order_pay_person = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress6_team = null;
    target.progress2_team = null;
    target.text2 = null;
    target.ll_person_progress_charge = null;
    target.rl_trade = null;
    target.tv_trade = null;

    // Cleared after all fields, so any further call to unbind hits the null check and throws.
    this.target = null;
  }
}

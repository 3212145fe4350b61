/*
 * Binds InvoiceActivity's view fields to views looked up by id under a source view, and sends
 * clicks on four of them (rl_back, ll_company, ll_cb_personal, confirm) to the activity's
 * click(View). The constructor does every lookup in one pass and keeps its own reference to each
 * of the four clickable views. unbind() later nulls every field it set on the target, detaches
 * those four listeners and drops the target. Build it on the UI thread, and call unbind at most
 * once per instance, since a second call finds target null and throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * T lets the same binder fill InvoiceActivity or any subclass of it, because the fields are set
 * through the target's type.
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only as the last step of unbind(), which treats null here as
   * the already-cleared marker.
   */
  protected T target;

  /**
   * Kept apart from target.rl_back because unbind nulls the activity's field first and still needs
   * this reference to remove the listener.
   */
  private View viewRlBack;

  /**
   * Plays the same role as viewRlBack for ll_company, and the next two fields do the same for
   * ll_cb_personal and confirm.
   */
  private View viewLlCompany;

  private View viewLlCbPersonal;

  private View viewConfirm;

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent under
   * source, and each typed lookup or cast throws if the view has another type. A layout that drops
   * or retypes one of these ids therefore fails here, leaving only the fields assigned before that
   * point set.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each view that needs both a typed field and a click listener, reused for all four.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses findRequiredView then castView rather than findRequiredViewAsType, so the untyped View
    // is at hand for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener lets a quick double tap reach click once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click(View) with the tapped view, so that one method
        // must tell the views apart itself.
        target.click(p0);
      }
    });
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company' and method 'click'");
    target.ll_company = Utils.castView(view, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    viewLlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_personal, "field 'll_cb_personal' and method 'click'");
    target.ll_cb_personal = Utils.castView(view, R.id.ll_cb_personal, "field 'll_cb_personal'", LinearLayout.class);
    viewLlCbPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on most views get only a field and no listener, so no extra reference is kept for
    // them.
    target.cb_company = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cb_company'", ImageView.class);
    target.cb_personal = Utils.findRequiredViewAsType(source, R.id.cb_personal, "field 'cb_personal'", ImageView.class);
    target.et_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'et_invoice_title'", EditText.class);
    target.et_registration_number = Utils.findRequiredViewAsType(source, R.id.et_registration_number, "field 'et_registration_number'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    // et_money is looked up as a TextView, so the activity field must have a type a TextView can
    // be assigned to.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_consign_address = Utils.findRequiredViewAsType(source, R.id.et_consign_address, "field 'et_consign_address'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.et_consignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'click'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_registration_number = Utils.findRequiredViewAsType(source, R.id.ll_registration_number, "field 'll_registration_number'", LinearLayout.class);
    // The *_line views are found without a type check, so any View with that id is accepted.
    target.registration_number_line = Utils.findRequiredView(source, R.id.registration_number_line, "field 'registration_number_line'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_invoice_deatail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_deatail, "field 'tv_invoice_deatail'", TextView.class);
    target.ll_invoice_type = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'll_invoice_type'", LinearLayout.class);
    target.paper_invoice = Utils.findRequiredViewAsType(source, R.id.paper_invoice, "field 'paper_invoice'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.remark_line = Utils.findRequiredView(source, R.id.remark_line, "field 'remark_line'");
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.address_line = Utils.findRequiredView(source, R.id.address_line, "field 'address_line'");
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.bank_line = Utils.findRequiredView(source, R.id.bank_line, "field 'bank_line'");
    target.confirm_title = Utils.findRequiredViewAsType(source, R.id.confirm_title, "field 'confirm_title'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.email_line = Utils.findRequiredView(source, R.id.email_line, "field 'email_line'");
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.toolbar_line = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbar_line'");
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
    target.tv_registration_number = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tv_registration_number'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_consign_address = Utils.findRequiredViewAsType(source, R.id.tv_consign_address, "field 'tv_consign_address'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.tv_consignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tv_consignee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so every field can be cleared while this.target stays set until the final
    // step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every field the constructor set, in the same order, so the activity keeps no view
    // references after unbinding.
    target.toolbar = null;
    target.rl_back = null;
    target.txt_bar_title = null;
    target.ll_company = null;
    target.ll_cb_personal = null;
    target.cb_company = null;
    target.cb_personal = null;
    target.et_invoice_title = null;
    target.et_registration_number = null;
    target.et_remark = null;
    target.et_address = null;
    target.et_bank_number = null;
    target.et_money = null;
    target.et_email = null;
    target.et_consign_address = null;
    target.et_contact_phone = null;
    target.et_consignee = null;
    target.confirm = null;
    target.ll_registration_number = null;
    target.registration_number_line = null;
    target.ll_root = null;
    target.tv_invoice_deatail = null;
    target.ll_invoice_type = null;
    target.paper_invoice = null;
    target.ll_remark = null;
    target.remark_line = null;
    target.ll_address = null;
    target.address_line = null;
    target.ll_bank = null;
    target.bank_line = null;
    target.confirm_title = null;
    target.ll_email = null;
    target.email_line = null;
    target.tv_receive = null;
    target.toolbar_line = null;
    target.tv_invoice_type = null;
    target.tv_invoice_title = null;
    target.tv_registration_number = null;
    target.tv_remark = null;
    target.tv_adress = null;
    target.tv_bank = null;
    target.tv_money = null;
    target.tv_email = null;
    target.tv_consign_address = null;
    target.tv_contact_phone = null;
    target.tv_consignee = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
    viewLlCbPersonal.setOnClickListener(null);
    viewLlCbPersonal = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // Must come last, since the null check above relies on it to reject a repeat call.
    this.target = null;
  }
}

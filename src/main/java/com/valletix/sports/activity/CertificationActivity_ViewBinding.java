/*
 * Connects the views of a CertificationActivity's layout to its fields. It also sends clicks on
 * the confirm button and on the back area to the activity's one onClick(View) method. The
 * constructor finds every view by id inside the given source view and stops with an error if any
 * view is missing or has the wrong type. unbind undoes all of this. Create one instance per
 * inflated layout and call unbind at most once after that.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CertificationActivity_ViewBinding<T extends CertificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the back area, because the activity has no
   * field that holds that view.
   */
  private View rlBackView;

  /**
   * Holds the same view as target.btnConfirm, so the listener can still be removed after the
   * activity's field has been set to null.
   */
  private View btnConfirmView;

  @UiThread
  public CertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found in source, and the quoted text names the field in
    // the error message. The layout must therefore contain all nine bound ids as well as rl_back.
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Both listeners call the same target.onClick, so the activity has to tell the two views
    // apart. The debouncing base class drops a repeat click that arrives before the previous click
    // has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // This view is looked up only to attach a listener, so a missing rl_back fails here even
    // though no field depends on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T t = this.target;
    // A second call to unbind reaches this throw, because target is set to null at the end of the
    // first call.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");


    t.txtBarTitle = null;
    t.etName = null;
    t.etId = null;
    t.toolbar = null;
    t.btnConfirm = null;
    t.txtName = null;
    t.txtId = null;
    t.rl_root = null;
    t.hint = null;

    // Removing the listeners, not only clearing the fields, stops the views from keeping the
    // activity alive through the anonymous classes, which capture target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding for SetNickNameActivity: the constructor finds the three views by id, casts
 * them into the activity's fields and sends clicks on iv_upload and next_step to target.onClick
 * through debouncing listeners; unbind clears those fields and listeners.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SetNickNameActivity_ViewBinding<T extends SetNickNameActivity> implements Unbinder {
  protected T target;

  private View ivUploadView;

  private View nextStepView;

  @UiThread
  public SetNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'onClick'");
    target.iv_upload = Utils.castView(view, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_upload = null;
    target.et_nickname = null;
    target.next_step = null;

    // Detaching the listeners drops their references to the activity.
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}

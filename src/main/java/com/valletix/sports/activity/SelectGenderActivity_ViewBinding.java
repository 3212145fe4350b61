/*
 * Wires SelectGenderActivity's fields to its layout and routes clicks on the female icon, male
 * icon and next button to its single onClick(View), which tells them apart by view id. unbind()
 * clears the fields and listeners and throws if called a second time.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SelectGenderActivity_ViewBinding<T extends SelectGenderActivity> implements Unbinder {
  protected T target;

  private View femaleIvView;

  private View maleIvView;

  /**
   * The next button is bound only for its click and has no field on the activity, so this
   * reference is what unbind() uses to detach its listener.
   */
  private View nextStepView;

  @UiThread
  public SelectGenderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.female_text = Utils.findRequiredViewAsType(source, R.id.female_text, "field 'female_text'", TextView.class);
    View view;
    // The same view object serves as the field and the click source. castView checks that it is an
    // ImageView and names the field in the error if it is not.
    view = Utils.findRequiredView(source, R.id.female_iv, "field 'female_iv' and method 'onClick'");
    target.female_iv = Utils.castView(view, R.id.female_iv, "field 'female_iv'", ImageView.class);
    femaleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the activity's switch uses its id to choose a branch.
        target.onClick(p0);
      }
    });
    target.male_text = Utils.findRequiredViewAsType(source, R.id.male_text, "field 'male_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.male_iv, "field 'male_iv' and method 'onClick'");
    target.male_iv = Utils.castView(view, R.id.male_iv, "field 'male_iv'", ImageView.class);
    maleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_male = Utils.findRequiredViewAsType(source, R.id.ll_male, "field 'll_male'", LinearLayout.class);
    target.ll_female = Utils.findRequiredViewAsType(source, R.id.ll_female, "field 'll_female'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.female_text = null;
    target.female_iv = null;
    target.male_text = null;
    target.male_iv = null;
    target.ll_male = null;
    target.ll_female = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    femaleIvView.setOnClickListener(null);
    femaleIvView = null;
    maleIvView.setOnClickListener(null);
    maleIvView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}

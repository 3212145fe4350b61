/*
 * Binds TeamDescFragment's image view and six text views from its inflated layout and clears the
 * same seven fields on unbind. The constructor fills them at once, and unbind may run only once
 * per binding.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamDescFragment_ViewBinding<T extends TeamDescFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamDescFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type, naming the
    // field, so a layout change fails at bind time rather than at first use.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.team_leader = Utils.findRequiredViewAsType(source, R.id.team_leader, "field 'team_leader'", TextView.class);
    target.team_no = Utils.findRequiredViewAsType(source, R.id.team_no, "field 'team_no'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.team_desc = Utils.findRequiredViewAsType(source, R.id.team_desc, "field 'team_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after they are released.
    target.image_view = null;
    target.team_name = null;
    target.team_leader = null;
    target.team_no = null;
    target.create_time = null;
    target.region = null;
    target.team_desc = null;
  }
}

/*
 * Binds TeamMemberFragment's recycler view and member count label from its layout and clears both
 * fields on unbind.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamMemberFragment_ViewBinding<T extends TeamMemberFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.member_num = null;
  }
}

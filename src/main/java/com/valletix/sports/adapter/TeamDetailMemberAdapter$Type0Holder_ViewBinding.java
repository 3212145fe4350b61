/*
 * Binds the avatar and the root layout of a member cell in TeamDetailMemberAdapter.Type0Holder.
 * The constructor fetches each required view from the cell by id and assigns it to the holder.
 * unbind clears the holder fields and forbids a second call.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailMemberAdapter$Type0Holder_ViewBinding<T extends TeamDetailMemberAdapter.Type0Holder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamDetailMemberAdapter$Type0Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.circleImageView is missing in the inflated cell or is not a CircleImageView.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.circleImageView = null;
    target.ll_root = null;
  }
}

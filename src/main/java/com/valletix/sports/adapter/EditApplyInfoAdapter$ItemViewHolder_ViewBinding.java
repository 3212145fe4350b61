/*
 * Binds the five view fields of EditApplyInfoAdapter.ItemViewHolder to an item_edit_apply_info
 * row. ButterKnife.bind in the holder's constructor builds this object before the holder adds its
 * text watcher, and unbind clears the fields and the target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class EditApplyInfoAdapter$ItemViewHolder_ViewBinding<T extends EditApplyInfoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditApplyInfoAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tv_defined = Utils.findRequiredViewAsType(source, R.id.tv_defined, "field 'tv_defined'", TextView.class);
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", ImageView.class);
    // The lookup throws unless tv_defined_content is an EditText in the layout; the holder then
    // attaches its text watcher to it.
    target.tv_defined_content = Utils.findRequiredViewAsType(source, R.id.tv_defined_content, "field 'tv_defined_content'", EditText.class);
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.tv_defined = null;
    target.circle_image = null;
    target.tv_defined_content = null;
    target.iv_head_portrait = null;

    this.target = null;
  }
}

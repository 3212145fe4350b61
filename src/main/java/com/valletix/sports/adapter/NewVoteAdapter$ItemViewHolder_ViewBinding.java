/*
 * Binds the four views of a vote list item (root layout, image, title text and count text) into an
 * ItemViewHolder by resource id, and nulls them on unbind.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class NewVoteAdapter$ItemViewHolder_ViewBinding<T extends NewVoteAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public NewVoteAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id throws when the holder is created, with the field name in the message.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.read_cnt = Utils.findRequiredViewAsType(source, R.id.read_cnt, "field 'read_cnt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a repeated call throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.image_view = null;
    target.team_name = null;
    target.read_cnt = null;

    this.target = null;
  }
}

/*
 * Fills a fan row holder's view fields from its inflated row. The constructor looks up six child
 * views by id, casts each to its declared widget type and assigns it to the matching holder field.
 * unbind nulls all six fields and drops the holder. The holder's own constructor runs this
 * binding, so the fields are set before any adapter code reads them.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAdapter$ItemViewHolder_ViewBinding<T extends FansAdapter.ItemViewHolder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public FansAdapter$ItemViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup fails at once with an error naming the field if the row lacks the id or the view
    // has another type, so a layout mismatch shows up when the holder is created.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", CircleImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.crdView = Utils.findRequiredViewAsType(source, R.id.crdView, "field 'crdView'", FrameLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.image_view = null;
    target.member_name = null;
    target.nick_name = null;
    target.crdView = null;
    target.attention = null;
    target.ll_left = null;
    this.target = null;
  }
}

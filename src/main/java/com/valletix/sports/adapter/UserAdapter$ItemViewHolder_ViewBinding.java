/*
 * Binds the five views of a user row onto the holder's fields in one pass: the circular avatar,
 * two name texts, the clickable frame and the follow button. unbind nulls all five fields and the
 * target, so it can run only once.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserAdapter$ItemViewHolder_ViewBinding<T extends UserAdapter.ItemViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UserAdapter$ItemViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // image_view is looked up as a CircleImageView, so the row layout must declare that type at
      // this id or the lookup throws.
      target.image_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view, "field \'image_view\'", CircleImageView.class);
      target.member_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.member_name, "field \'member_name\'", TextView.class);
      target.nick_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nick_name, "field \'nick_name\'", TextView.class);
      target.crdView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.crdView, "field \'crdView\'", FrameLayout.class);
      target.attention = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.attention, "field \'attention\'", ImageView.class);
   }

   @Override
   @android.support.annotation.CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.image_view = null;
         target.member_name = null;
         target.nick_name = null;
         target.crdView = null;
         // After unbind, the holder's view fields are null, so the holder must not be bound again
         // through this object.
         target.attention = null;
         this.target = null;
      }
   }
}

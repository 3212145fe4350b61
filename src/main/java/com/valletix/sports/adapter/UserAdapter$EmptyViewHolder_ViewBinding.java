/*
 * Attaches the empty_view ImageView of an empty-list placeholder row to its holder. On unbind it
 * clears that field and the kept target, and unbinding a second time throws IllegalStateException.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valletix.sports.R;

public class UserAdapter$EmptyViewHolder_ViewBinding<T extends UserAdapter.EmptyViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UserAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Throws if the row has no empty_view of type ImageView.
      target.empty_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view, "field \'empty_view\'", ImageView.class);
   }

   @Override
   @android.support.annotation.CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.empty_view = null;
         this.target = null;
      }
   }
}

/*
 * Finds the image_view and delete views of an uploaded-image row and assigns them to the holder's
 * fields. unbind nulls both fields and drops the target, so the bindings can be cleared only once.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valletix.sports.R;

public class UploadImageAdapter$ItemHolder_ViewBinding<T extends UploadImageAdapter.ItemHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UploadImageAdapter$ItemHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup fails with an exception if the id is missing from the row or the view is not
      // an ImageView.
      target.image_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view, "field \'image_view\'", ImageView.class);
      target.delete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete, "field \'delete\'", ImageView.class);
   }

   @Override
   @android.support.annotation.CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.image_view = null;
         target.delete = null;
         this.target = null;
      }
   }
}

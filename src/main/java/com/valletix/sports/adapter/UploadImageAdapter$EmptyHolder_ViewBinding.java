/*
 * Looks up the upload grid's add-tile image_view in the given row view and stores it on the
 * holder. unbind clears that field and the kept target, so a second unbind throws
 * IllegalStateException.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valletix.sports.R;

public class UploadImageAdapter$EmptyHolder_ViewBinding<T extends UploadImageAdapter.EmptyHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UploadImageAdapter$EmptyHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Fails with an exception if the row has no image_view of type ImageView.
      target.image_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view, "field \'image_view\'", ImageView.class);
   }

   @Override
   @android.support.annotation.CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.image_view = null;
         this.target = null;
      }
   }
}

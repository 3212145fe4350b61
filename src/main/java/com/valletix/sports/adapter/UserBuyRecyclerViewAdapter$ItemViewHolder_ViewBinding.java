/*
 * Finds the eleven views of an order row and stores them in the holder's fields: the clickable
 * commodity area, match image, title, cancel and pay buttons, time, quantity, unit price, total,
 * status and button row. unbind sets each field and then the target to null, so it can run only
 * once per binding.
 */
package com.valletix.sports.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valletix.sports.R;

public class UserBuyRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends UserBuyRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UserBuyRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup must find its id with the stated type: rl_commodity a RelativeLayout, ll_btn a
      // LinearLayout, image_view an ImageView and the rest TextViews; a missing or mismatched view
      // throws.
      target.rl_commodity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_commodity, "field \'rl_commodity\'", RelativeLayout.class);
      target.image_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view, "field \'image_view\'", ImageView.class);
      target.competition_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.competition_name, "field \'competition_name\'", TextView.class);
      // btn_canc1_pay and btn_pay are typed as TextView even though the adapter attaches click
      // listeners to them.
      target.btn_canc1_pay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_canc1_pay, "field \'btn_canc1_pay\'", TextView.class);
      target.btn_pay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_pay, "field \'btn_pay\'", TextView.class);
      target.attention_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.attention_time, "field \'attention_time\'", TextView.class);
      target.buy_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buy_num, "field \'buy_num\'", TextView.class);
      target.price_text = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_text, "field \'price_text\'", TextView.class);
      target.total_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.total_price, "field \'total_price\'", TextView.class);
      target.order_status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_status, "field \'order_status\'", TextView.class);
      target.ll_btn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_btn, "field \'ll_btn\'", LinearLayout.class);
   }

   @Override
   @android.support.annotation.CallSuper
   public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing every field makes the holder drop its references to the row's views.
         target.rl_commodity = null;
         target.image_view = null;
         target.competition_name = null;
         target.btn_canc1_pay = null;
         target.btn_pay = null;
         target.attention_time = null;
         target.buy_num = null;
         target.price_text = null;
         target.total_price = null;
         target.order_status = null;
         target.ll_btn = null;
         this.target = null;
      }
   }
}

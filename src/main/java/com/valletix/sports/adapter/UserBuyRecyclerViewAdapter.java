/*
 * Lists a user's purchase orders in a RecyclerView, or one placeholder row when there are none.
 * Item count and view type both depend only on whether the order list is empty, and
 * onCreateViewHolder inflates either empty_view or item_user_buy. Binding an order fills in its
 * image, time, title, prices and status, and shows the pay and cancel buttons for unpaid orders.
 * Commodity, pay and cancel taps go with the row position to the OrderActionListener set through
 * setListener.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class UserBuyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the caller's later changes are
     * visible here.
     */
    private List<UserSellBean.ResultBean> orders = new ArrayList<>();
    private Context context;
    /**
     * Stays null until setListener runs, so taps before then do nothing.
     */
    private OrderActionListener listener;
    private int pendingPosition;
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;


    /**
     * Raw List: elements are read as UserSellBean.ResultBean during binding, so any other element
     * type throws ClassCastException there.
     */
    public UserBuyRecyclerViewAdapter(Context context, List orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == viewTypeEmpty){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);

            // 创建一个ViewHolder
            return new EmptyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_buy, parent, false);

            // 创建一个ViewHolder
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof  ItemViewHolder){
            final ItemViewHolder holder = (ItemViewHolder)viewHolder;
            UserSellBean.ResultBean bean =  orders.get(position);
            // The match image URL is ApiUrls.imageBaseUrl plus the bean's path, and
            // bg_place_holder is shown if loading fails.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + bean.getMatchImgurl(), holder.image_view, 3, R.drawable.bg_place_holder);
            holder.attention_time.setText(bean.getInserttime());
            holder.competition_name.setText(bean.getMatchTitle());
            // Prices are shown as the bean provides them, and the total is not computed here; for
            // example, unit price 50, 2 buyers and total 100 read ￥50, ×2 and 共2人 合计：￥100.
            holder.price_text.setText("￥"+bean.getUnitPrice());
            holder.buy_num.setText("×"+bean.getNumbers());
            holder.total_price.setText("共"+bean.getNumbers()+"人 合计：￥"+bean.getTotalPrice());
            // Status 0 (awaiting payment) shows the button row; status 1 (completed) and status 2
            // (cancelled) hide it.
            if(bean.getOrderStatus() == 0){//待付款
                holder.order_status.setText("待付款");
                holder.ll_btn.setVisibility(View.VISIBLE);
            }else if(bean.getOrderStatus() == 1){//已完成
                holder.order_status.setText("已完成");
                holder.ll_btn.setVisibility(View.GONE);
            }else if(bean.getOrderStatus() == 2){//已取消
                holder.order_status.setText("已取消");
                holder.ll_btn.setVisibility(View.GONE);
            }
            // The cancel and pay listeners are set on every row, but for statuses 1 and 2 the
            // button row is hidden, so they cannot be tapped there.
            holder.btn_canc1_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Each callback gets the position captured when this row was bound.
                        listener.onCancelPayClick(view,position);
                    }
                }
            });
            holder.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPayClick(view,position);
                    }
                }
            });
            holder.rl_commodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCommodityClick(view,position);
                    }
                }
            });
        }else{
            EmptyViewHolder holder = (EmptyViewHolder)viewHolder;
            holder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int i) {

        // Ignores the position; an empty list gives the placeholder type for the single row.
        if(orders.size() == 0){
            return viewTypeEmpty;
        }else {
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        if(orders.size() == 0){
            // With no orders, one placeholder row is shown.
            return 1;
        }else {
            return orders.size();
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
     /**
      * Holder for one order row; ButterKnife.bind in the constructor fills its fields from the
      * inflated item_user_buy view.
      */
     class ItemViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.rl_commodity)
         RelativeLayout rl_commodity;
         @BindView(R.id.image_view)
         ImageView image_view;
         @BindView(R.id.competition_name)
         TextView competition_name;
         @BindView(R.id.btn_canc1_pay)
         TextView btn_canc1_pay;
         @BindView(R.id.btn_pay)
         TextView btn_pay;
         @BindView(R.id.attention_time)
         TextView attention_time;
         @BindView(R.id.buy_num)
         TextView buy_num;
         @BindView(R.id.price_text)
         TextView price_text;
         @BindView(R.id.total_price)
         TextView total_price;
         @BindView(R.id.order_status)
         TextView order_status;
         @BindView(R.id.ll_btn)
         LinearLayout ll_btn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public interface OrderActionListener {
        public void onCommodityClick(View view, int position);
        public void onPayClick(View view, int position);
        public void onCancelPayClick(View view, int position);
    }
}

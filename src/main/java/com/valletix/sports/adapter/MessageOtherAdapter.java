package com.valletix.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Adapter for other notifications: a name with a badge, a full date, a description and an optional
 * picture. An empty list still produces one placeholder row.
 */
public class MessageOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PreferentialRemindBean.ResultBean> otherList = new ArrayList<>();
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;
    private MessageOtherAdapter.OnOtherItemClickListener itemClickListener;
    /**
     * Reassigned on every bind, so it only refers to the badge of the most recently bound row.
     */
    private q.rorbin.badgeview.Badge badgeView;

    /**
     * The list is kept by reference and is a raw type, so elements are cast to ResultBean when
     * read.
     */
    public MessageOtherAdapter(Context context, List otherList) {
        this.context = context;
        this.otherList = otherList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_empty_view, parent, false);
            return new MessageOtherAdapter.EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_other, parent, false);
            return new MessageOtherAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof MessageOtherAdapter.ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) holder1;
            holder.commodity_name.setText(otherList.get(position).getReferentName());
            // A new QBadgeView is built on commodity_name for every bind, including binds of
            // recycled holders.
            badgeView = new QBadgeView(context)
                    .bindTarget(holder.commodity_name)
                    .setBadgePadding(4, true)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setBadgeBackgroundColor(Color.parseColor("#EC362C")).setShowShadow(false);
            // isRead 1 takes the hide(true) branch. Any other value takes setBadgeNumber(Color.WHITE).
            if (otherList.get(position).getIsRead() == 1){
                badgeView.hide(true);
            }else{
                badgeView.setBadgeNumber(Color.WHITE);
            }
            holder.date.setVisibility(View.VISIBLE);
            // The date includes the year and uses the device's default time zone.
            String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(otherList.get(position).getCreateTime()));
            holder.date.setText(date);

            // The description is set even when null or empty, and the view is never hidden.
            holder.desc.setText(otherList.get(position).getReferentDsc());
            if (!TextUtils.isEmpty(otherList.get(position).getPicUrl())){
                holder.more_icon.setVisibility(View.VISIBLE);
                // Unlike the like adapter, picUrl here gets the imageBaseUrl prefix. Corner radius
                // is 4, with bg_place_holder on error.
                GlideLoader.loadRoundedWithErrorFromString(context,ApiUrls.imageBaseUrl+otherList.get(position).getPicUrl(),holder.more_icon,4,R.drawable.bg_place_holder);
            }else{
                holder.more_icon.setVisibility(View.GONE);
            }
            // The position is captured at bind time. A null listener makes the click do nothing.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }else{
            ((MessageOtherAdapter.EmptyViewHolder) holder1).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (otherList.size() == 0){
            return viewTypeEmpty;
        }else{
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list returns 1 so the placeholder row exists. Otherwise there is one row per
        // entry.
        if (otherList.size() == 0){
            return 1;
        }else{
            return otherList.size();
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnOtherItemClickListener {
        /**
         * 点击每一项的回调
         *
         * @param view  点击的item的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MessageOtherAdapter.OnOtherItemClickListener listener) {
        this.itemClickListener = listener;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R.id.commodity_name)
        TextView commodity_name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.more_icon)
        ImageView more_icon;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

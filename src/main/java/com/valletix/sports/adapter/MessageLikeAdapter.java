/*
 * Supplies a RecyclerView with like, comment and reply notices from a list of
 * PreferentialRemindBean.ResultBean, or with one placeholder row when the list is empty.
 * getItemCount and getItemViewType test only the list size, and onCreateViewHolder and
 * onBindViewHolder pick the layout and holder from the resulting type. Each item row shows the
 * sender's avatar and name, an action label chosen by isPraiseOnly and relId, optional text and
 * picture, and a relative or month-day time. Row taps go to the listener set with
 * setOnItemClickListener when one is set.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set only by the three-argument constructor. When true, every row says the sender liked the
     * post; otherwise relId picks between the comment and reply labels.
     */
    private boolean isPraiseOnly;
    /**
     * Either constructor overwrites this with the caller's list, kept by reference rather than
     * copied.
     */
    private List<PreferentialRemindBean.ResultBean> likeList = new ArrayList<>();
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;
    private MessageLikeAdapter.OnLikeItemClickListener itemClickListener;

    public MessageLikeAdapter(Context context, List likeList) {
        this.context = context;
        this.likeList = likeList;
    }

    public MessageLikeAdapter(Context context, List likeList,boolean isPraiseOnly) {
        this.context = context;
        this.likeList = likeList;
        this.isPraiseOnly = isPraiseOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_empty_view, parent, false);
            return new MessageLikeAdapter.EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_like, parent, false);
            return new MessageLikeAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof MessageLikeAdapter.ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) holder1;
            // Unlike the picture below, the avatar path gets ApiUrls.imageBaseUrl prepended, and
            // no error drawable is given.
            Glide.with(context).load(ApiUrls.imageBaseUrl+likeList.get(position).getSendUserPhotoPath()).into(holder.cImageView);
            holder.commodity_name.setText(likeList.get(position).getSendUserChName());
            if (isPraiseOnly){
                holder.type.setText("赞了你的动态");
            }else{
                // relId 0 labels the row as a comment on the post; any other value labels it as a
                // reply to a comment.
                if (likeList.get(position).getRelId() == 0){
                    holder.type.setText("评论了你的动态");
                }else{
                    holder.type.setText("回复了你的评论");
                }
            }
            // desc is hidden for null or empty text and made visible again otherwise, which a
            // recycled holder needs since it may still be hidden from an earlier row.
            if (TextUtils.isEmpty(likeList.get(position).getReferentDsc())) {
                holder.desc.setVisibility(View.GONE);
            }else{
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(likeList.get(position).getReferentDsc());
            }
            // The picture URL is passed to GlideLoader as is, without imageBaseUrl, and more_icon
            // is hidden when there is no URL.
            if (!TextUtils.isEmpty(likeList.get(position).getPicUrl())){
                holder.more_icon.setVisibility(View.VISIBLE);
                GlideLoader.loadRoundedWithErrorFromString(context,likeList.get(position).getPicUrl(),holder.more_icon,4,R.drawable.bg_place_holder);
            }else{
                holder.more_icon.setVisibility(View.GONE);
            }
            long createTime = likeList.get(position).getCreateTime();
            // A createTime later than the device clock gives a negative difference, which falls
            // into the first branch and shows the just-now label.
            long subTime = System.currentTimeMillis() - createTime;
            // Integer division floors each bucket: 150000 ms shows 2 minutes, 5000000 ms shows 1
            // hour, and 86400000 ms or more switches to month-day.
            if (subTime < 60*1000) {
                holder.time.setText("刚刚");
            } else if (subTime < 60*60*1000) {
                holder.time.setText(subTime / (60 * 1000) + "分钟前");
            } else if (subTime < 24 * 60 * 60 * 1000) {
                holder.time.setText(subTime / (60 * 60 * 1000) + "小时前");
            } else {
                SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
                // Older items are formatted in the device's local zone, so the shown day matches
                // the local day.
                String createTimeStr=sdf.format(new Date(createTime));
                holder.time.setText(createTimeStr);
            }
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }else{
            ((MessageLikeAdapter.EmptyViewHolder) holder1).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored, since the type depends only on whether the list is empty.
        if (likeList.size() == 0){
            return viewTypeEmpty;
        }else{
            return viewTypeItem;

        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder appears; 4 entries give 4.
        if (likeList.size() == 0){
            return 1;
        }else{
            return likeList.size();
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnLikeItemClickListener {
        /**
         * 点击每一项的回调
         *
         * @param view  点击的item的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MessageLikeAdapter.OnLikeItemClickListener listener) {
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
        @BindView(R.id.more_icon)
        ImageView more_icon;
        @BindView(R.id.cImageView)
        CircleImageView cImageView;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.type)
        TextView type;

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

/*
 * Supplies a RecyclerView with one row per PreferentialRemindBean.ResultBean sender, or with a
 * single placeholder row when the list is empty. getItemCount and getItemViewType both test the
 * list size, and onCreateViewHolder and onBindViewHolder choose the layout and holder from the
 * resulting type. Each bound row loads the sender's avatar, name and month-day date, and sets a
 * follow icon from the entry's attention state. Row taps, and taps on a clickable follow icon, go
 * to the listener set with setOnItemClickListener when one is set.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PreferentialRemindBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor overwrites this empty list with the caller's list, kept by reference, so
     * rows reflect that list's contents at bind time.
     */
    private List<PreferentialRemindBean.ResultBean> fansList = new ArrayList<>();

    /**
     * Codes returned by getItemViewType; onCreateViewHolder builds an item row for any code other
     * than viewTypeEmpty.
     */
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;

    private OnFansItemClickListener itemClickListener;

    public MessageFansAdapter(Context context, List fansList) {
        this.context = context;
        this.fansList = fansList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new MessageFansAdapter.EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_attention, parent, false);
            return new MessageFansAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof MessageFansAdapter.ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            // The photo path is appended to ApiUrls.imageBaseUrl; when loading fails, the
            // head_portrait drawable is shown.
            Glide.with(context).load(ApiUrls.imageBaseUrl + fansList.get(position).getSendUserPhotoPath()).error(R.drawable.head_portrait).into(holder.image_view);
            holder.member_name.setText(fansList.get(position).getSendUserChName());
            long createTime = fansList.get(position).getCreateTime();
            // createTime is read as epoch milliseconds and shown as a two-digit month and day,
            // with no year, in the default time zone.
            String date = new SimpleDateFormat("MM-dd").format(new Date(createTime));
            holder.nick_name.setText(date);
            // Posting waits until member_name has been laid out, since getWidth is 0 before that.
            // start_attention is then shifted right by the name's width, and the cast requires its
            // parent to be a RelativeLayout.
            holder.member_name.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.start_attention.getLayoutParams();
                    layoutParams.leftMargin = holder.member_name.getWidth();
                    holder.start_attention.setLayoutParams(layoutParams);
                }
            });
            // States 0 and 3 get a clickable follow icon. 1, 2 and any other value get a fixed
            // icon on a disabled view, so a listener left from an earlier bind of this recycled
            // holder does not fire.
            switch (fansList.get(position).getIsAttention()){
                // 未关注
                case 0:
                case 3:
                    holder.attention.setVisibility(View.VISIBLE);
                    holder.attention.setImageResource(R.drawable.fans_icon);
                    holder.attention.setEnabled(true);
                    holder.attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the index captured at bind time, not looked up again
                            // when the icon is clicked.
                            if (itemClickListener != null) {
                                itemClickListener.onAttentionClick(holder,position);
                            }
                        }
                    });
                    break;
                // 已关注
                case 1:
                    holder.attention.setVisibility(View.VISIBLE);
                    holder.attention.setImageResource(R.drawable.find_already_attention);
                    holder.attention.setEnabled(false);
                    break;
                // 互相关注
                case 2:
                    holder.attention.setVisibility(View.VISIBLE);
                    holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                    holder.attention.setEnabled(false);
                    break;
                default:
                    holder.attention.setVisibility(View.VISIBLE);
                    holder.attention.setImageResource(R.drawable.find_attention_icon);
                    holder.attention.setEnabled(false);
            }
            holder.ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }else{
            ((EmptyViewHolder) holder1).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored: while the list is empty every row is the placeholder, otherwise
        // every row is an item.
        if (fansList.size() == 0){
            return viewTypeEmpty;
        }else{
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row for the placeholder; 0 entries gives 1, 3 entries
        // gives 3.
        if (fansList.size() == 0){
            return 1;
        }else{
            return fansList.size();
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnFansItemClickListener {
        /**
         * 点击每一项的回调
         *
         * @param view  点击的item的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);

        void onAttentionClick(ItemViewHolder holder, int position);
    }

    /**
     * The click handlers read this field at tap time, so a listener set after binding still
     * receives taps, and null makes taps do nothing.
     */
    public void setOnItemClickListener(OnFansItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        CircleImageView image_view;
        @BindView(R.id.member_name)
        TextView member_name;
        @BindView(R.id.nick_name)
        TextView nick_name;
        @BindView(R.id.start_attention)
        TextView start_attention;
        @BindView(R.id.crdView)
        FrameLayout crdView;
        @BindView(R.id.attention)
        public
        ImageView attention;
        @BindView(R.id.ll_left)
        LinearLayout ll_left;

        public ItemViewHolder(View view) {
            super(view);
            // bind fills the annotated fields through
            // MessageFansAdapter$ItemViewHolder_ViewBinding, which throws if a required id is
            // missing from the row layout.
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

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
import java.util.List;

/**
 * 评论、点赞消息列表
 */
public class MessageCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the caller's list in both constructors; no method here changes it or calls
     * notify.
     */
    private List<PreferentialRemindBean.ResultBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    private final int TYPE_EMPTY = 1;
    private final int TYPE_ITEM = 2;

    private Context context;
    /**
     * Stays false with the two-argument constructor. When true, every row shows the like text and
     * hides tv_my_comment, and relId is never read.
     */
    private boolean isLikeNotice;

    public MessageCommentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public MessageCommentAdapter(Context context, List items, boolean isLikeNotice) {
        this.context = context;
        this.items = items;
        this.isLikeNotice = isLikeNotice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {
            Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getSendUserPhotoPath()).into(((ItemViewHolder) viewHolder).cImageView);
            ((ItemViewHolder) viewHolder).commodity_name.setText(items.get(position).getSendUserChName());
            if (isLikeNotice) {
                ((ItemViewHolder) viewHolder).type.setText("赞了你的动态");
                ((ItemViewHolder) viewHolder).tv_my_comment.setVisibility(View.GONE);
            } else {
                // A relId of 0 gets the commented-on-your-post text with no reply line. Any other
                // value gets the replied-to-your-comment text, and the reply line is shown when
                // replyContent has text.
                if (items.get(position).getRelId() == 0) {
                    ((ItemViewHolder) viewHolder).type.setText("评论了你的动态");
                    ((ItemViewHolder) viewHolder).tv_my_comment.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) viewHolder).type.setText("回复了你的评论");
                    // TextUtils.isEmpty is true for both null and "", so either hides the line.
                    if (TextUtils.isEmpty(items.get(position).getReplyContent())) {
                        ((ItemViewHolder) viewHolder).tv_my_comment.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) viewHolder).tv_my_comment.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) viewHolder).tv_my_comment.setText(items.get(position).getReplyContent());
                    }
                }
            }

            // Visibility is set in both branches because holders are recycled; otherwise a row
            // could keep the description or picture from an earlier item.
            if (TextUtils.isEmpty(items.get(position).getReferentDsc())) {
                ((ItemViewHolder) viewHolder).desc.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) viewHolder).desc.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).desc.setText(items.get(position).getReferentDsc());
            }
            if (!TextUtils.isEmpty(items.get(position).getPicUrl())) {
                ((ItemViewHolder) viewHolder).more_icon.setVisibility(View.VISIBLE);
                // Loads the picture rounded by GlideLoader with the argument 4, showing
                // bg_place_holder if the load fails.
                GlideLoader.loadRoundedWithErrorFromString(
                        context,
                        items.get(position).getPicUrl(), ((ItemViewHolder) viewHolder).more_icon,
                        4,R.drawable.bg_place_holder);
            } else {
                ((ItemViewHolder) viewHolder).more_icon.setVisibility(View.GONE);
            }

            // createTime is subtracted from System.currentTimeMillis, so it is treated as epoch
            // milliseconds.
            long posttime = items.get(position).getCreateTime();
            long currtime = System.currentTimeMillis();
            long offset = currtime - posttime;
            // Integer division truncates. An offset of 150,000 ms gives 2 minutes, and 7,200,000
            // ms gives 2 hours. An offset of 86,400,000 ms or more falls through to the date. A
            // negative offset, from a createTime after the device clock, lands in this first
            // branch.
            if (offset < 60 * 1000) {
                ((ItemViewHolder) viewHolder).time.setText("刚刚");
            } else if (offset < 60 * 60 * 1000) {
                ((ItemViewHolder) viewHolder).time.setText(offset / (60 * 1000) + "分钟前");
            } else if (offset < 60 * 60 * 24 * 1000) {
                ((ItemViewHolder) viewHolder).time.setText(offset / (60 * 60 * 1000) + "小时前");
            } else {
                // Shows only month and day, two digits each; the year is dropped.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                // The date is formatted in the device time zone, so it matches the local date.
                ((ItemViewHolder) viewHolder).time.setText(simpleDateFormat.format(posttime));
            }

            ((ItemViewHolder) viewHolder).ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position captured at bind time equals the list index here because
                        // the placeholder row only exists when the list is empty.
                        listener.onItemClick(view, position);
                    }
                }
            });
        } else {
            ((EmptyViewHolder) viewHolder).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder is shown.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list is empty, not on position.
        if (items.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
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
        @BindView(R.id.tv_my_comment)
        TextView tv_my_comment;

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

/*
 * Lists replies under a comment, one row per reply, with a single placeholder row when the list is
 * empty. The item count and the view type both come from the size of the list passed to the
 * constructor, which is kept by reference. Each row shows the avatar, the name with a （作者） tag
 * when the poster's id equals currentUserId, a relative time and the text. The text is prefixed
 * with a highlighted 回复 target when its realReplyId differs from its replyId. Taps on the text and
 * on the header go to the one listener with the bound position.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamVideoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 子评论列表
 */

public class ChildCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamVideoBean.ResultBean.ReplyBean> replies = new ArrayList<>();
    private final int itemViewType = 1;
    private Context context;
    private final int emptyViewType = 2;
    private List<TeamVideoBean.ResultBean.ReplyBean> pendingReplies = new ArrayList<>();
    private OnChildCommentClickListener listener;
    /**
     * Compared with both the poster's and the replied-to user's ids to decide where the （作者） tag
     * goes.
     */
    private final int currentUserId;

    public ChildCommentAdapter(Context context, List list, int currentUserId) {
        this.context = context;
        this.replies = list;
        this.currentUserId = currentUserId;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_comment, parent, false);
        return new Style1Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (replies.size() == 0) {
            return emptyViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof Style1Holder) {
            final Style1Holder itemViewHolder = (Style1Holder) holder;
            TeamVideoBean.ResultBean.ReplyBean item = replies.get(position);
            Glide.with(context).load(ApiUrls.imageBaseUrl + item.getOperUserPhonePath()).into(itemViewHolder.cImageView);
            if (currentUserId == item.getOperUserId()) {
                itemViewHolder.name.setText(item.getOperUserChName() + "（作者）");
            } else {
                itemViewHolder.name.setText(item.getOperUserChName());
            }
            long createTime = item.getInserttime();
            // Elapsed time picks the label: under one minute gives 刚刚; under an hour gives whole
            // minutes, e.g. 150000 ms gives 2分钟前; under a day gives whole hours, e.g. 7200000 ms
            // gives 2小时前; otherwise month and day. A time later than now gives a negative value
            // and falls in the first case.
            long milliseconds = System.currentTimeMillis() - createTime;
            if (milliseconds < 60000) {
                itemViewHolder.time.setText("刚刚");
            } else if (milliseconds < 60000 * 60) {
                itemViewHolder.time.setText(milliseconds / (1000 * 60) + "分钟前");
            } else if (milliseconds < 60000 * 60 * 24) {
                itemViewHolder.time.setText(milliseconds / (1000 * 60 * 60) + "小时前");
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                // The date is formatted in the device zone, so it matches the local day.
                itemViewHolder.time.setText(simpleDateFormat.format(createTime));
            }
            // When the two reply ids are equal the content is shown as is; otherwise it is
            // prefixed with 回复 and the target's name.
            if (item.getRealReplyId() == item.getReplyId()) {
                itemViewHolder.comment_text.setText(item.getReplyContent());
            } else {
                if (item.getReplyUserid() == currentUserId) {//被回复者是作者
                    SpannableString content = new SpannableString("回复 " + item.getReplyUserChName() + "（作者）  " + item.getReplyContent());
                    // "回复 " is three characters, so the colored span starts at 3 and covers the
                    // name plus the four-character （作者） tag; e.g. a two-letter name gives span 3
                    // to 9.
                    content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 3, 3 + 4 + item.getReplyUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.comment_text.setText(content);
                } else {
                    SpannableString content = new SpannableString("回复 " + item.getReplyUserChName() + "  " + item.getReplyContent());
                    // Same prefix without the tag, so the span ends right after the name.
                    content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 3, 3 + item.getReplyUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.comment_text.setText(content);
                }
            }
            // Both listeners capture the position from this bind and do nothing while no listener
            // is set.
            itemViewHolder.comment_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildCommentClick(v, position);
                    }
                }
            });
            itemViewHolder.rl_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildHeadClick(v, position);
                    }
                }
            });

        } else {
            ((EmptyViewHolder) holder).empty_view.setBackgroundResource(R.drawable.empty_view);
        }

    }

    @Override
    public int getItemCount() {
        // Never zero: an empty list counts as one placeholder row, matching getItemViewType.
        return replies.size() == 0 ? 1 : replies.size();
    }

    class Style1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cImageView)
        CircleImageView cImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_text)
        TextView comment_text;
        @BindView(R.id.rl_head)
        RelativeLayout rl_head;


        public Style1Holder(View view) {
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

    public void setOnChildCommentClickListener(
            OnChildCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * onChildCommentClick fires for taps on the reply text, onChildHeadClick for taps on the
     * rl_head block.
     */
    public interface OnChildCommentClickListener {
        void onChildCommentClick(View view, int position);

        void onChildHeadClick(View v, int position);
    }

}

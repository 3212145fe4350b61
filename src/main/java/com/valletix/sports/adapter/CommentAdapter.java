/*
 * Shows a short preview of comment replies: at most three rows, plus a footer row inviting the
 * user to see all comments when totalCount is above 3. The constructor trims the list,
 * getItemCount adds the footer slot, and onBindViewHolder treats position 3 as the footer and
 * positions 0 to 2 as replies. Each reply is drawn as one span-colored string built from the
 * poster name, an optional （作者） tag, an optional 回复 target and the content. All taps go to one
 * listener's onCommentClick with the row position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamVideoBean.ResultBean.ReplyBean.ChildReplyBean> replies = new ArrayList<>();
    private final int itemViewType = 2;
    private Context context;
    /**
     * Total number of comments; it sets the footer text and decides whether the footer row exists.
     */
    private int totalCount;
    /**
     * Id that earns the （作者） tag when it matches the poster or the replied-to user.
     */
    private int userId;
    private OnCommentClickListener listener;

    public CommentAdapter(Context context, List<TeamVideoBean.ResultBean.ReplyBean.ChildReplyBean> list, int totalCount, int userId) {
        this.context = context;
        this.totalCount = totalCount;
        this.userId = userId;
        // With more than three entries, the first three are copied into the adapter's own list;
        // otherwise the caller's list is kept by reference.
        if (list.size() > 3) {
            this.replies.add(list.get(0));
            this.replies.add(list.get(1));
            this.replies.add(list.get(2));
        } else {
            this.replies = list;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer and reply rows share one layout and one view type; binding toggles which part is
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commment, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The footer hides the comment container and shows the view-more label, e.g.
            // totalCount 12 gives 查看所有12条评论, tinted with the theme color.
            if (position == 3) {
                itemHolder.ll_comment.setVisibility(View.GONE);
                itemHolder.tv_view_more.setVisibility(View.VISIBLE);
                itemHolder.tv_view_more.setText("查看所有" + totalCount + "条评论");
                itemHolder.tv_view_more.setTextColor(context.getResources().getColor(R.color.theme_color));
                itemHolder.tv_view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentClick(v, position);
                        }
                    }
                });

            } else if (position < 3 && position >= 0) {
                TeamVideoBean.ResultBean.ReplyBean.ChildReplyBean item = replies.get(position);
                // Visibility is set both ways because a holder recycled from the footer row would
                // otherwise keep the comment hidden.
                itemHolder.ll_comment.setVisibility(View.VISIBLE);
                itemHolder.tv_view_more.setVisibility(View.GONE);
                if (item.getRealReplyId() == item.getReplyId()) {//直接回复
                    if (item.getOperUserId() == userId) {
                        SpannableString content = new SpannableString(item.getOperUserChName() + "（作者）" + "  " + item.getReplyContent());
                        // The span covers the name and the four-character （作者） tag; e.g. a name of
                        // length 2 gives span 0 to 6.
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, item.getOperUserChName().length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.comment_name.setText(content);
                    } else {
                        SpannableString content = new SpannableString(item.getOperUserChName() + "  " + item.getReplyContent());
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, item.getOperUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.comment_name.setText(content);
                    }

                } else {
                    if (item.getOperUserId() == userId) {
                        SpannableString content = new SpannableString(item.getOperUserChName() + "（作者） 回复 " + item.getReplyUserChName() + "  " + item.getReplyContent());
                        // " 回复 " is four characters, so after name length L and the tag the
                        // replied-to name starts at L + 8; e.g. L of 2 and a target of length 3
                        // give spans 0 to 6 and 10 to 13.
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, item.getOperUserChName().length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), item.getOperUserChName().length() + 8, item.getOperUserChName().length() + 8 + item.getReplyUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.comment_name.setText(content);
                    } else if (item.getReplyUserid() == userId) {
                        SpannableString content = new SpannableString(item.getOperUserChName() + " 回复 " + item.getReplyUserChName() + "（作者）  " + item.getReplyContent());
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, item.getOperUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Here the tag follows the target, so the second span runs from L + 4 to L
                        // + 8 + target length, covering the target name and its tag.
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), item.getOperUserChName().length() + 4, item.getOperUserChName().length() + 8 + item.getReplyUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.comment_name.setText(content);
                    } else {
                        SpannableString content = new SpannableString(item.getOperUserChName() + " 回复 " + item.getReplyUserChName() + "  " + item.getReplyContent());
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, item.getOperUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // With no tag, the spans cover just the poster name and, from L + 4, the
                        // target name.
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), item.getOperUserChName().length() + 4, item.getOperUserChName().length() + 4 + item.getReplyUserChName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.comment_name.setText(content);
                    }
                }
                // Reply rows and the footer report through the same callback; the position, 3 for
                // the footer, tells them apart.
                itemHolder.comment_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentClick(v, position);
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // More than three comments in total adds one row after the previews, for the footer.
        if (totalCount > 3) {
            return replies.size() + 1;
        } else {
            return replies.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_name)
        TextView comment_name;
        @BindView(R.id.tv_view_more)
        TextView tv_view_more;
        @BindView(R.id.ll_comment)
        LinearLayout ll_comment;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    public void setOnCommentClickListener(
            OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(View view, int position);
    }

}

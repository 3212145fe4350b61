/*
 * Shows a short preview of comments on a find item, at most three comments plus an optional "view
 * all" row. The constructor keeps the first three comments when more than three are passed.
 * getItemCount adds a fourth row only when the total count is over three and three comments are
 * kept. onBindViewHolder uses the position to decide the row's role: 0 to 2 show a comment with
 * the author's name colored, and 3 shows the "view all" text, which reports clicks to the
 * listener.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * @Description: 发现———评论
 */

public class FindCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Either a new three-element copy or the caller's own list, depending on how many comments the
     * constructor receives.
     */
    private List<TeamVideoBean.ResultBean.ReplyBean> comments = new ArrayList<>();
    private OnCommentClickListener listener;
    private Context context;
    private final int TYPE_ITEM = 2;
    /**
     * The server-side comment count. It can be larger than the number of comments held and is
     * shown in the "view all" text.
     */
    private int totalCount;


    public FindCommentAdapter(Context context, List<TeamVideoBean.ResultBean.ReplyBean> comments, int totalCount) {
        this.context = context;
        this.totalCount = totalCount;
        // With more than three comments only the first three are copied. For example, five passed
        // comments leave comments.size() at 3, while two passed comments are kept as the same list
        // object.
        if (comments.size() > 3) {
            this.comments.add(comments.get(0));
            this.comments.add(comments.get(1));
            this.comments.add(comments.get(2));
        } else {
            this.comments = comments;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. The comment and "view more" parts are switched on and
        // off at bind time, which is why both are bound on every holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_commment, parent, false);
        return new ItemHolder(view);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            // Position 3 exists only when getItemCount adds the extra row. For example, totalCount
            // 12 with three kept comments gives 4 rows, and this row reads the count 12.
            if (position == 3) {
                //加载更多
                holder.ll_comment.setVisibility(View.GONE);
                holder.tv_view_more.setVisibility(View.VISIBLE);
                holder.tv_view_more.setText("查看所有" + totalCount + "条评论>");
                holder.tv_view_more.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.tv_view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                    }
                });
            } else if (position >= 0 && position < 3) {
                final TeamVideoBean.ResultBean.ReplyBean bean = comments.get(position);
                holder.ll_comment.setVisibility(View.VISIBLE);
                holder.tv_view_more.setVisibility(View.GONE);
                holder.comment_name.setText(bean.getOperUserChName());
                // The text is the name, two spaces, then the reply. The color span covers only
                // characters 0 through the name's length, so for the name "Ann" only the first
                // three characters get titleColor.
                SpannableString spannableString = new SpannableString(bean.getOperUserChName() + "  " + bean.getReplyContent());
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.titleColor));
                spannableString.setSpan(span, 0, bean.getOperUserChName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.comment_name.setText(spannableString);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The extra row needs both conditions. With totalCount 3 and three comments nothing is
        // hidden, so no "view all" row is added.
        if (totalCount > 3 && comments.size() == 3) {
            return comments.size() + 1;
        } else {
            return comments.size();
        }

    }


    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }


    public interface OnCommentClickListener {
        void onItemClick(View view, int position);
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_name)
        TextView comment_name;
        @BindView(R.id.tv_view_more)
        TextView tv_view_more;
        @BindView(R.id.ll_comment)
        LinearLayout ll_comment;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so any holder can be reused for any position;
        // onBindViewHolder sets the visibility of both parts each time.
        return this.TYPE_ITEM;
    }
}

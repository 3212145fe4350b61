/*
 * Shows the replies to a team video as rows with avatar, name, time and text, plus a nested list
 * of child replies when a reply has any. When the reply list is empty, getItemCount reports one
 * row and getItemViewType marks it as the empty type. onCreateViewHolder then inflates empty_view
 * into an EmptyViewHolder, and onBindViewHolder gives it the empty drawable. Otherwise each row is
 * a Style1Holder filled from the reply at its position. Taps on the head, the text or a child
 * reply go to the OnCommentActionListener with that row's position.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DynamicCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TeamVideoBean.ResultBean.ReplyBean> replies=new ArrayList<>();
    private final int itemType = 1;
    private final int emptyItemType=2;
    /**
     * Id of the viewing user. A reply whose operator id equals it gets the author suffix after the
     * name.
     */
    private final int currentUserId;
    private List<TeamVideoBean.ResultBean.ReplyBean>extraReplies=new ArrayList<>();
    /**
     * The raw list is kept by reference as replies and must hold ReplyBean items. Row count and
     * type are read from it again on each layout, so the empty row appears whenever the list is
     * empty.
     */
    public DynamicCommentAdapter(Context context, List list,int currentUserId) {
        this.context = context;
        this.replies = list;
        this.currentUserId=currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than emptyItemType, including itemType, gets a comment row.
        if(viewType==emptyItemType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view,parent,false);
            return new EmptyViewHolder(view);

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_comment,parent,false);
        return new DynamicCommentAdapter.Style1Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof DynamicCommentAdapter.Style1Holder){
            DynamicCommentAdapter.Style1Holder viewHolder = (DynamicCommentAdapter.Style1Holder) holder;
            final TeamVideoBean.ResultBean.ReplyBean replyBean = replies.get(position);

            Glide.with(context).load(ApiUrls.imageBaseUrl +replyBean.getOperUserPhonePath()).into(viewHolder.cImageView);
            if(currentUserId==replyBean.getOperUserId()){
                viewHolder.name.setText(replyBean.getOperUserChName()+"（作者）");
            }else {
                viewHolder.name.setText(replyBean.getOperUserChName());
            }
            long inserttime=replyBean.getInserttime();
            long age=System.currentTimeMillis()-inserttime;
            // The age buckets match CompleteTopicAdapter. A negative age from a future timestamp
            // shows the just-now label, and day-old items show the local month-day.
            if(age<60*1000) {
                viewHolder.time.setText("刚刚");
            }else if(age<1000*60*60){
                viewHolder.time.setText(age/(60*1000)+"分钟前");
            }else if(age<24*1000*60*60){
                viewHolder.time.setText(age/(1000*60*60)+"小时前");
            }else {
                SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                viewHolder.time.setText(format.format(inserttime));
            }
            viewHolder.comment_text.setText(replyBean.getReplyContent());
            viewHolder.comment_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCommentClick(view, position);
                    }
                }
            });
            //适配回复数据
            final List<TeamVideoBean.ResultBean.ReplyBean.ChildReplyBean> childReplyList = replyBean.getChildReplyList();
            // getChildReplyList must not return null here, or size throws. An empty list hides the
            // nested area, so a recycled row drops its old child list.
            if (childReplyList.size() > 0) {
                // A fresh CommentAdapter is built on every bind from the child list, the reply
                // count and the user id. It replaces whatever adapter the recycled holder's list
                // had.
                CommentAdapter mAdapter = new CommentAdapter(context, childReplyList,replyBean.getReplyCnt(),currentUserId);
                mAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
                    @Override
                    public void onCommentClick(View view, int childPosition) {
                        if (listener != null) {
                            listener.onChildClick(view,position);
                        }
                    }
                });
                // A new LinearLayoutManager is set on every bind along with the new adapter.
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Item decorations pile up on a RecyclerView, so the flag lets a reused holder add
                // the divider decoration only once; without it, each rebind would add another.
                if (!viewHolder.decorated) {
                    viewHolder.recyclerView.addItemDecoration(new DefaultItemDecoration(context.getResources().getColor(R.color.line),0,DensityUtils.dpToPx(context,8.0F)));
                    viewHolder.decorated = true;
                }
                viewHolder.recyclerView.setAdapter(mAdapter);
                viewHolder.rl_recyclerview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_recyclerview.setVisibility(View.GONE);
            }
            viewHolder.rl_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onHeadClick(view, position);
                    }
                }
            });
        }else{
            // Any holder that is not a Style1Holder is taken to be the empty row, which is only
            // created while replies is empty.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so the rows are either the single
        // empty row or all replies.
        if(replies.size()==0){
            return emptyItemType;
        }
        return itemType;
    }
    class Style1Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.cImageView)
        CircleImageView cImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_text)
        TextView comment_text;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.rl_recyclerview)
        RelativeLayout rl_recyclerview;
        @BindView(R.id.rl_head)
        RelativeLayout rl_head;
        /**
         * Set on the first bind that shows child replies and never reset, since the decoration
         * stays on that holder's list.
         */
        boolean decorated;

        public Style1Holder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
    @Override
    public int getItemCount() {
        // With no replies there is one row, the empty view.
        return replies.size() == 0 ? 1 : replies.size();
    }

    private OnCommentActionListener listener;

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback gets the tapped view and the position of the reply row, for child taps as
     * well.
     */
    public interface OnCommentActionListener {
        void onHeadClick(View view, int position);
        void onChildClick(View view, int position);

        void onCommentClick(View view, int position);
    }
}

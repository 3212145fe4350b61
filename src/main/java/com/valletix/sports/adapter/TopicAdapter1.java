/*
 * Feeds a RecyclerView with topic rows showing each topic's title. An empty list shows one
 * placeholder image row instead. The counts line under each title is hidden when commentMode is 1
 * and made visible for any other mode. The placeholder works through getItemCount() returning 1
 * and getItemViewType() returning the empty type for an empty list, which onCreateViewHolder()
 * then inflates as the placeholder layout. Row clicks reach the listener stored by
 * setOnItemClickListener().
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TopicBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主题列表适配器
 */
public class TopicAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TopicBean1.ResultBean> items = new ArrayList<>();
    private int commentMode;    // 评论模式, 为1时不展示评论数

    /**
     * 构造函数
     * @param commentMode   评论模式, 为1时不展示评论数
     */
    public TopicAdapter1(Context context, List<TopicBean1.ResultBean> items,int commentMode) {
        this.context = context;
        this.items = items;
        // The mode is set only here and has no setter, so using a different mode means creating a
        // new adapter.
        this.commentMode = commentMode;
    }

    // 空布局与条目布局的类型
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == viewTypeEmpty){
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent,false);
            holder = new EmptyViewHolder(emptyView);
        }else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic,parent,false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // 设置主题名
            itemHolder.topic_name.setText(items.get(position).getThemeTitle());
            // 设置评论数是否显示
            if(commentMode == 1){
                // 模式为1时不展示评论数
                itemHolder.tv_comment.setVisibility(View.GONE);
            }else {
                // Any mode other than exactly 1, such as 0 or 2, leaves the counts line visible.
                itemHolder.tv_comment.setVisibility(View.VISIBLE);
            }

            // 注册点击事件
            itemHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the clicked root view and the position captured when this row was
                        // bound.
                        listener.onItemClick(view, position);
                    }
                }
            });
        }else{
            // Any holder that is not a topic row is the placeholder, and the placeholder only
            // exists while the list is empty.
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    // 重写 getItemViewType 方法,增加空布局
    @Override
    public int getItemViewType(int position){
        if((items.size()==0)){
            return viewTypeEmpty;
        }else{
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        // 当 data没值时，就把它设为1，借此放图片
        if (items.size() == 0) {
            // The one position reserved here is what lets the placeholder appear.
            // getItemViewType() returns the empty type exactly when the list is empty, so the two
            // methods agree.
            return 1;
        } else {
            return items.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_name)
        TextView topic_name;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.rl_root)
        LinearLayout rl_root;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. Without this call the fields stay null,
            // and binding a row throws.
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View emptyView){
            super(emptyView);
            ButterKnife.bind(this,emptyView);
        }
    }

    // 事件监听
    private OnItemClickListener listener;

    // 设置条目点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null stops callbacks, because the click handler checks the field before calling
        // it.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Lists topic search results, one row per topic title, with no header row, so adapter positions
 * equal indexes into topics. Every view type inflates the same topic layout. A tap anywhere on a
 * row's root reports that row's position to the OnTopicClickListener given to
 * setOnTopicClickListener; with no listener set, taps do nothing.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TopicBean1;

import java.util.ArrayList;
import java.util.List;

public class AllSearchTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int viewTypeItem = 1;
    private final int viewTypeUnused = 2;
    private Context context;
    private OnTopicClickListener itemClickListener;
    private List<TopicBean1.ResultBean> topics = new ArrayList<>();


    /**
     * Stores the raw List as the topic list as it is, so its elements must be
     * TopicBean1.ResultBean for the getThemeTitle call in onBindViewHolder to work.
     */
    public AllSearchTopicAdapter(Context context, List topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_topic, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {

            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.topic_name.setText(topics.get(position).getThemeTitle());

            // The listener gets the clicked view, which is ll_root, and a position that indexes
            // topics directly: position 2 means topics.get(2).
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, position);
                }
            });

        }
    }
    @Override
    public int getItemCount() {
        // An empty topic list yields no rows at all, since there is no header.
        return topics.size();
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.itemClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        // 布局
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.topic_name)
        TextView topic_name;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnTopicClickListener {
        void onItemClick(View v, int position);
    }

}

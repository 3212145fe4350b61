/*
 * Lists topics as RecyclerView rows of a single kind. Each row shows a cover picture, a read
 * count, a title, a relative insert time and an optional source name. onCreateViewHolder inflates
 * item_topic_complete into a Style1Holder, whose constructor binds the views, and onBindViewHolder
 * then fills them from the list item at the same position. A tap on the row's root goes to the
 * listener set through setListener, if one is set.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CompleteTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final int itemType = 1;
    private List<TopicBean1.ResultBean> items = new ArrayList<>();
    private CompleteTopicAdapter.OnItemClickListener listener;
    /**
     * The caller's list is stored by reference, not copied, so the rows follow later changes to it
     * once the adapter is notified; a null list makes getItemCount throw.
     */
    public CompleteTopicAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_complete,parent,false);
        return new CompleteTopicAdapter.Style1Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CompleteTopicAdapter.Style1Holder){
            CompleteTopicAdapter.Style1Holder viewHolder = (CompleteTopicAdapter.Style1Holder) holder;
            // The stored image path is prefixed with ApiUrls.imageBaseUrl before it is loaded.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl +items.get(position).getThemeImgurl(),viewHolder.pic,4,R.drawable.bg_place_holder);
            // The read count is shown followed by a fixed onlookers suffix.
            viewHolder.attention_cnt.setText(items.get(position).getReadCnt()+"人围观");
            viewHolder.competition_name.setText(items.get(position).getThemeTitle());
            long inserttime=items.get(position).getInserttime();
            // age is in milliseconds since insert. For example, 150000 falls into the minutes
            // branch and shows 2 before the minutes-ago suffix, because integer division drops the
            // remainder.
            long age=System.currentTimeMillis()-inserttime;
            if(age<60*1000) {
                viewHolder.time.setText("刚刚");
            }else if(age<1000*60*60){
                viewHolder.time.setText(age/(60*1000)+"分钟前");
            }else if(age<24*1000*60*60){
                viewHolder.time.setText(age/(1000*60*60)+"小时前");
            }else {
                // Older than a day shows month-day only, in the device's local time zone.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                viewHolder.time.setText(format.format(inserttime));
            }
            // A null or empty source name hides the view, so a recycled row never keeps another
            // topic's source.
            if(!TextUtils.isEmpty(items.get(position).getChName())){
                viewHolder.news_source.setVisibility(View.VISIBLE);
                viewHolder.news_source.setText(items.get(position).getChName());
            }else {
                viewHolder.news_source.setVisibility(View.GONE);
            }
            // A new click listener is set on every bind. It captures this bind's position and
            // reads the adapter's listener field only at tap time, so a listener set after binding
            // still gets the taps.
            viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    class Style1Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.competition_name)
        TextView competition_name;
        @BindView(R.id.attention_cnt)
        TextView attention_cnt;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        public Style1Holder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }

    /**
     * Every row has the same type, so all rows share one pool of Style1Holder.
     */
    @Override
    public int getItemViewType(int position) {
        return itemType;
    }
    public interface OnItemClickListener {
        /**
         * Receives the tapped root view and the row position.
         */
        void onItemClick(View view, int position);
    }
}

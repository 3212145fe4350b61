/*
 * Shows a RecyclerView of team videos. Each row loads a rounded cover image, shows the video name
 * and a formatted duration, and reports taps on its card to one VideoItemClickListener. Every
 * position shares one view type and layout, and ItemViewHolder binds its views through ButterKnife
 * when constructed. The listener field is read at tap time, so setItemListener works before or
 * after rows are bound.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class VoteVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this with the caller's list, kept by reference, so edits to that
     * list show after the adapter is notified.
     */
    private List<TeamVideoBean.ResultBean> items = new ArrayList<>();
    private VideoItemClickListener itemListener;
    /**
     * There is a single constant type, and onCreateViewHolder does not branch on it.
     */
    private final int viewType = 2;//内容

    public interface VideoItemClickListener{
        void onItemClick(View view, int position);
    }

    public VoteVideoViewAdapter(Context context,List list){
        this.context = context;
        items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_detail_video, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The cover URL is used as given, with no base URL prefix as in the vote adapters; 4
            // is passed as the rounding, and a placeholder drawable is shown on error.
            GlideLoader.loadRoundedWithErrorFromString(context, items.get(position).getCoverUrl(),itemHolder.image_view,4, R.drawable.bg_place_holder);
            itemHolder.video_name.setText(items.get(position).getVideoName());

            // Video time is in seconds and is shown as total minutes and seconds. For example,
            // 125 s shows as 02:05 and 3725 s as 62:05.
            String text = DateUtil.formatDuration(items.get(position).getVideotime());
            itemHolder.video_time.setText(text);

            // Only the card is clickable, and the root rl_root gets no listener; onItemClick
            // receives the index this row was bound with.
            itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener!=null){
                        itemListener.onItemClick(v,position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemListener(VideoItemClickListener itemListener){
        this.itemListener = itemListener;
    }

    /**
     * ButterKnife fills these fields when the holder is built; they are not private, so the
     * generated binding can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.cardView)
        FrameLayout cardView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists video search results in a flat RecyclerView with no header, so each adapter position
 * indexes videos directly. Every row uses one layout and one view type. onBindViewHolder loads a
 * rounded cover or the placeholder, writes the name and the formatted duration, and sends a tap on
 * the row's root to the OnVideoClickListener if one is set. The list passed to the constructor is
 * kept as the data, and no method here replaces it.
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
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AllSearchVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int viewTypeItem = 2;
    private Context context;
    private OnVideoClickListener itemClickListener;
    /**
     * The initial empty list is overwritten by the constructor argument.
     */
    private List<TeamVideoBean.ResultBean> videos = new ArrayList<>();


    public AllSearchVideoViewAdapter(Context context, List<TeamVideoBean.ResultBean> videos) {
        this.context = context;
        this.videos = videos;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_search_video, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {

            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // A null or empty cover URL skips the load and shows the placeholder.
            if(!TextUtils.isEmpty(videos.get(position).getCoverUrl())){

                // Both branches round corners to 4, so rows look alike whether or not a cover URL
                // exists.
                GlideLoader.loadRoundedWithErrorFromString(context, videos.get(position).getCoverUrl(), holder.image_view, 4, R.drawable.bg_place_holder);
            } else {
                GlideLoader.loadRoundedFromResId(context, R.drawable.bg_place_holder, holder.image_view, 4);
            }
            holder.video_name.setText(videos.get(position).getVideoName());
            // videotime is taken as seconds and shown as total minutes and seconds, so 75 shows
            // "01:15" and 3725 shows "62:05".
            String time = DateUtil.formatDuration(videos.get(position).getVideotime());
            holder.video_time.setText(time);

            // The listener receives the root view and a position equal to the index into videos;
            // position 0 is videos.get(0).
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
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
        // The row count equals the list size because there is no header row.
        return videos.size();
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.itemClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        // 布局
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        // 封面
        @BindView(R.id.image_view)
        ImageView image_view;
        // 名称
        @BindView(R.id.video_name)
        TextView video_name;
        // 时长
        @BindView(R.id.video_time)
        TextView video_time;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnVideoClickListener {
        void onItemClick(View v, int position);
    }
    @Override
    public int getItemViewType(int position) {
        // The type is the same for every position, so onCreateViewHolder can ignore viewType.
        return viewTypeItem;
    }

}

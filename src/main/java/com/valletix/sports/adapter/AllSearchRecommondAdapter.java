/*
 * Fills a RecyclerView whose first row is a fixed header and whose other rows show search results
 * as covers with inline players. Row 0 is a header whose text says the keyword had no matches, and
 * row n shows items[n-1], so getItemCount, getItemViewType and onBindViewHolder all rely on the
 * same one-row offset. Each result row holds both the cover and a SuperPlayerView, and the
 * result's isPlay flag decides on every bind which of them is visible. Play taps go out through
 * OnItemActionListener, while setData and appendData replace or extend the list and redraw every
 * row.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class AllSearchRecommondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int viewTypeHeader = 1;
    private final int viewTypeItem = 2;
    /**
     * Chooses the header message: 2 reports no teaching content and 3 reports no video content.
     * Any other value leaves the header text as the layout sets it.
     */
    private int searchType = 0;
    private Context context;
    private OnItemActionListener itemActionListener;
    /**
     * Holds the caller's list object itself, so appendData adds into that same list.
     */
    private List<TeamVideoBean.ResultBean> items = new ArrayList<>();
    private String keyword ;

    public AllSearchRecommondAdapter(Context context, List<TeamVideoBean.ResultBean> items, int searchType, String keyword) {
        this.context = context;
        this.items = items;
        this.searchType =searchType;
        this.keyword = keyword ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type inflates the text layout; every other view type gets the player
        // row.
        if (viewType == viewTypeHeader) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_search_recommond, parent, false);
            return new RecommondViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_search_recommond_playerview, parent, false);

        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
            // The minus one skips the header row, so adapter position 3 reads items[2].
            TeamVideoBean.ResultBean bean = items.get(position - 1);
            // 标题
            itemHolder.team_name.setText(bean.getVideoName());
            // 封面
            GlideLoader.loadRoundedWithErrorFromString(context, bean.getCoverUrl(), itemHolder.superVodPlayerView, 4, R.drawable.bg_place_holder);
            // 是否在播放
            itemHolder.superVodPlayerView.setVisibility(bean.isPlay() ? View.INVISIBLE : View.VISIBLE);
            // 播放器
            itemHolder.rl_playerview.setVisibility(bean.isPlay() ? View.VISIBLE : View.GONE);
            itemHolder.superPlayerView.setVisibility(bean.isPlay() ? View.VISIBLE : View.GONE);
            // 时长：类型 4 和 5 不显示，其他的需要正常显示
            if (bean.getVideoType() == 4) {
                itemHolder.duration.setVisibility(View.GONE);
            } else if (bean.getVideoType() == 5) {
                itemHolder.duration.setVisibility(View.GONE);
            } else {
                bean.getCanVote();
                // videotime is taken as seconds and shown as total minutes:seconds, so 125 shows
                // "02:05" and 3725 shows "62:05".
                String time = DateUtil.formatDuration(bean.getVideotime());
                itemHolder.duration.setText(time);
                itemHolder.duration.setVisibility(View.VISIBLE);
            }

            // A reused holder may still carry the player of a row that was playing, so rows that
            // are not playing reset it on bind.
            if (!bean.isPlay()) {
                itemHolder.superPlayerView.resetPlayer();
            }
            itemHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed out is the adapter position, which is one more than the
                    // index into items.
                    if (itemActionListener != null)
                        itemActionListener.onPlayClick(itemHolder, position);
                }
            });


        } else if (viewHolder instanceof RecommondViewHolder) {
            RecommondViewHolder holder = (RecommondViewHolder) viewHolder;
            // Cuts the keyword to four characters plus an ellipsis, so "basketball" becomes
            // "bask...". This overwrites the field, but a later bind yields the same text because
            // "bask..." cuts back to "bask...".
            if(keyword.length() > 4){
                keyword = keyword.substring(0,4) + "...";
            }
            // 教学
            if(this.searchType == 2){

                holder.text.setText("没有找到“" + keyword + "”的相关教学内容");

            }else if(this.searchType == 3){

                holder.text.setText("没有找到“" + keyword + "”的相关视频内容");

            }

        }
    }
    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows the not-found header.
        return items.size() + 1;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setData(List<TeamVideoBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendData(List<TeamVideoBean.ResultBean> items) {
        // A null or empty page is ignored and triggers no redraw.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        // 布局
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.rl_playerview)
        RelativeLayout rl_playerview;
        // 封面
        @BindView(R.id.superVodPlayerView)
        ImageView superVodPlayerView;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.duration)
        TextView duration;
        // 播放器
        @BindView(R.id.superPlayerView)
        public SuperPlayerView superPlayerView;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The player is configured once, when the holder is built, rather than in
            // onBindViewHolder.
            superPlayerView.setListenerType(2);
            superPlayerView.hideControl();
        }

    }

    class RecommondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;


        public RecommondViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemActionListener {
        void onPlayClick(ItemViewHolder holder, int position);

        void onItemClick(ItemViewHolder holder, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, and positions 1 onward are result rows.
        if (position == 0) {
            return viewTypeHeader;
        }
        return viewTypeItem;
    }
}

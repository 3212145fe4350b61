/*
 * Feeds a RecyclerView with a team vote ranking. Each row loads the team logo, shows the team name
 * and a line with the rank number and vote count, and has a vote button that is enabled only when
 * the item allows voting. The first three positions get a rank icon, their own rank text color and
 * a logo pushed down by a top margin. Later rows undo those changes, which matters because
 * RecyclerView reuses row views. An empty list shows one placeholder row, because getItemCount()
 * returns 1 and getItemViewType() returns the empty type.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.valletix.sports.bean.RankingBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 话题投票排名的适配器
 */
public class TopicRankingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RankingBean.ResultBean> items = new ArrayList<>();

    public TopicRankingRecyclerViewAdapter(Context context, List<RankingBean.ResultBean> items) {
        this.context = context;
        // The adapter keeps the caller's list object, not a copy, so changes to it appear after
        // the caller notifies the adapter.
        this.items = items;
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
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_ranking,parent,false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Context.getDrawable(int), used for the vote button backgrounds, needs API level 21, and this
     * annotation declares that requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            // The logo URL is ApiUrls.imageBaseUrl followed by the item's image path. If loading
            // fails, Glide shows the colorGray7 resource instead.
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // 加载队徽
            Glide.with(context)
                    .load(ApiUrls.imageBaseUrl + items.get(position).getTeamImgurl())
                    .error(R.color.colorGray7)
                    .into(itemHolder.team_logo);

            // 设置队名
            itemHolder.team_name.setText(items.get(position).getTeamName());

            // 前三名的队徽下移并显示名次图标
            if (position<3){
                // The top-three styling depends on list position, not on getMatchItemRanking(), so
                // the list must already be in rank order for the icon and the rank text to match.
                itemHolder.iv_logo.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.team_logo.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context,16.0F);
                // The else branch resets this margin to the 0 dp value for rows past third place,
                // so a reused view does not keep the offset.
                itemHolder.team_logo.setLayoutParams(lp);

                // 前三名改变排名文字的颜色和名次图标
                if (position==0){
                    // Each of positions 0, 1 and 2 gets its own fixed text color and icon;
                    // position 3 onward never reaches this chain.
                    itemHolder.tv_ranking.setTextColor(Color.parseColor("#FFC140"));
                    itemHolder.iv_logo.setImageResource(R.drawable.topic_ranking_first);
                } else if(position==1){
                    itemHolder.tv_ranking.setTextColor(Color.parseColor("#AAC5DB"));
                    itemHolder.iv_logo.setImageResource(R.drawable.topic_ranking_second);
                } else if(position==2){
                    itemHolder.tv_ranking.setTextColor(Color.parseColor("#EFBB6E"));
                    itemHolder.iv_logo.setImageResource(R.drawable.topic_ranking_third);
                }
            }else{
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.team_logo.getLayoutParams();
                // This branch undoes the top-three styling on reused views: the margin goes back
                // to the 0 dp value, the text color to the default and the icon is hidden. Without
                // it, a view that once held first place would keep its icon and color when it is
                // reused for a lower row.
                lp.topMargin = DensityUtils.dp2px(context,0.0F);
                itemHolder.team_logo.setLayoutParams(lp);

                itemHolder.tv_ranking.setTextColor(context.getResources().getColor(R.color.textColor));
                itemHolder.iv_logo.setVisibility(View.GONE);
            }

            // For ranking 4 with 25 votes, this line reads "No.4  25 票", with two spaces after the
            // number.
            itemHolder.tv_ranking.setText("No."+ items.get(position).getMatchItemRanking() + "  " + items.get(position).getVoteCnt() + " 票");

            // 是否可投票，可投票则启用投票按钮
            if (items.get(position).getCanVote() == 1){
                // This branch runs only when getCanVote() is exactly 1; any other value takes the
                // disabled branch.
                itemHolder.vote.setEnabled(true);
                itemHolder.vote.setBackground(context.getDrawable(R.drawable.bg_apply));
                // 注册点击事件
                itemHolder.vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Passes the tapped vote view and the position captured at bind time;
                            // the listener decides what the vote does.
                            listener.onItemClick(view, position);
                        }
                    }
                });
            }else {
                itemHolder.vote.setEnabled(false);
                itemHolder.vote.setBackground(context.getDrawable(R.drawable.bg_apply_unable));
            }
        }else{
            // Only the placeholder reaches this branch, and the placeholder exists only while the
            // list is empty.
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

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
            // One position is reserved for the placeholder, and getItemViewType() returns the
            // empty type for it because the list is empty.
            return 1;
        } else {
            return items.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ranking)
        TextView tv_ranking;
        @BindView(R.id.team_logo)
        CircleImageView team_logo;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.vote)
        TextView vote;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;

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
        // Passing null stops vote callbacks, because the click handler checks the field before
        // calling it.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

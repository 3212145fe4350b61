/*
 * Lists teams by rank with their logo, name and vote count, or shows one placeholder image when
 * the list is empty. The empty check in getItemCount and getItemViewType picks the row layout in
 * onCreateViewHolder, and onBindViewHolder fills a row from the team at that position. A team's
 * rank is its position in the list: the top three get medal icons and the rest get a number. Taps
 * on the vote icon reach the caller's OnItemClickListener only for teams that can be voted on.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RegionRankingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor's raw list, which is kept by reference. It must not be null and
     * must hold TeamBean.ResultBean entries.
     */
    private List<TeamBean.ResultBean> teams = new ArrayList<>();
    private final int emptyViewType = 1;
    private final int itemViewType = 2;

    public RegionRankingRecyclerViewAdapter(Context context, List teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_ranking, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // The logo URL is the image base URL plus the team's path; if the load fails, the gray
            // colour resource is shown instead.
            Glide.with(context)
                    .load(ApiUrls.imageBaseUrl + teams.get(position).getTeamImgurl())
                    .error(R.color.colorGray7)
                    .into(holder.team_logo);
            holder.team_name.setText(teams.get(position).getTeamName());

            // Rank comes only from position, so ranks follow the list order. Positions 0, 1 and 2
            // show the first, second and third icons, and position 4 shows the text 5.
            if (position < 3) {
                holder.iv_ranking.setVisibility(View.VISIBLE);
                holder.tv_ranking.setVisibility(View.GONE);
                if (position == 0) {
                    holder.iv_ranking.setImageResource(R.drawable.first_ranking_icon);
                }
                if (position == 1) {
                    holder.iv_ranking.setImageResource(R.drawable.second_ranking_icon);
                }
                if (position == 2) {
                    holder.iv_ranking.setImageResource(R.drawable.third_ranking_icon);
                }
            } else {
                holder.iv_ranking.setVisibility(View.GONE);
                holder.tv_ranking.setVisibility(View.VISIBLE);
                holder.tv_ranking.setText((position + 1) + "");
            }

            // The count is turned into text by string concatenation, so setText never treats the
            // number as a resource id.
            holder.vote_num.setText(teams.get(position).getVoteCnt() + "");

            // A new listener is set on every bind, so a recycled row never keeps the previous
            // team's vote behaviour. Only canVote 1 forwards the tap with the bound position; any
            // other value shows a toast.
            if(teams.get(position).getCanVote() == 1){//1可投票

                holder.vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, position);
                        }
                    }
                });
            }else{//不可投票

                holder.vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(context,"该队伍不可投票");
                    }
                });
            }

        } else {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            emptyViewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }

    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ranking)
        TextView tv_ranking;
        @BindView(R.id.team_logo)
        CircleImageView team_logo;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.vote_num)
        TextView vote_num;
        @BindView(R.id.vote)
        ImageView vote;
        @BindView(R.id.iv_ranking)
        ImageView iv_ranking;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With an empty list, the one placeholder position uses the empty type.
     */
    @Override
    public int getItemViewType(int position) {
        if (teams.size() == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    /**
     * Returns 1 for an empty list so the placeholder shows; otherwise the team count, e.g. 10
     * teams give 10 rows.
     */
    @Override
    public int getItemCount() {
        if (teams.size() == 0) {
            return 1;
        } else {
            return teams.size();
        }
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}

/*
 * Shows a list of teams, or a single placeholder image when the list is empty. getItemCount and
 * getItemViewType both test for an empty list, so in that case one empty-type row is created and
 * bound to the placeholder drawable. Otherwise each row shows the team's picture, name, industry,
 * area, description, vote count, number and leader, plus a join_team badge chosen from the member
 * count. Row taps are passed to the registered listener with the row position.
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
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int emptyViewType = 1;
    private final int itemViewType = 2;
    private Context context;
    private List<TeamBean.ResultBean> teams = new ArrayList<>();
    private TeamClickListener clickListener;

    /**
     * Keeps the caller's list rather than a copy, so the empty check and the rows read its current
     * contents. A null list makes getItemCount throw.
     */
    public TeamRecyclerViewAdapter(Context context, List list) {
        super();
        this.context = context;
        this.teams = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns emptyViewType only while the list is
        // empty.
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_empty_view, parent,
                    false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team1, parent,
                    false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The picture URL is the base image address joined with the team's relative path. It
            // is loaded with 4 as the rounding argument and bg_place_holder as the error image.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + teams.get(position)
                    .getTeamImgurl(), viewHolder.image_view, 4, R.drawable.bg_place_holder);
            viewHolder.team_name.setText(teams.get(position).getTeamName());
            viewHolder.company.setText(teams.get(position).getTeamIndustryName());
            viewHolder.location.setText(teams.get(position).getTeamAreaName());
            viewHolder.team_desc.setText(teams.get(position).getTeamDisc());
            // Appending an empty string turns the count into text, so setText does not take a
            // number as a string resource id.
            viewHolder.vote_num.setText(teams.get(position).getVoteCnt() + "");
            viewHolder.team_number.setText("编号：" + teams.get(position).getTeamNo());
            viewHolder.leader_name.setText(teams.get(position).getTeamLeaderChName());
            // The badge reads 加入 on the enabled background only while maxUser exceeds memberCnt.
            // At equality it counts as full: for example, maxUser 10 and memberCnt 10 gives 已满 in
            // the theme color.
            if (teams.get(position).getMaxUser() > teams.get(position).getMemberCnt()) {
                viewHolder.join_team.setText("加入");
                viewHolder.join_team.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.join_team.setBackgroundResource(R.drawable.bg_login_enable);
            } else {
                viewHolder.join_team.setText("已满");
                viewHolder.join_team.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.join_team.setBackgroundResource(R.drawable.bg_login);
            }
            // position is captured when the row is bound, while the listener field is read at tap
            // time, so a listener set after binding still receives taps.
            viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        } else {
            // Any other holder is the EmptyViewHolder, which is only created while the list is
            // empty.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (teams.size() == 0) {
            return emptyViewType;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can appear. For example, zero
        // teams gives a count of 1, and three teams gives 3.
        if (teams.size() == 0) {
            return 1;
        }
        return teams.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.team_desc)
        TextView team_desc;
        @BindView(R.id.vote_num)
        TextView vote_num;
        @BindView(R.id.team_number)
        TextView team_number;
        @BindView(R.id.leader_name)
        TextView leader_name;
        @BindView(R.id.join_team)
        TextView join_team;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(TeamClickListener listener) {
        this.clickListener = listener;
    }

    public interface TeamClickListener {
        void onItemClick(View view, int position);
        void onItemChildClick(View view, int position);
    }
}

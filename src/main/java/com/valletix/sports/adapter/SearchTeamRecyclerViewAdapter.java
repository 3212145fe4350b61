/*
 * Shows team search results in a RecyclerView, or a single placeholder image when the result list
 * is empty. getItemCount and getItemViewType both test the list size, so an empty list yields one
 * row of the empty type and a non-empty list yields one item row per team; onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it. A row tap goes through the listener
 * set with setOnTeamClickListener, which is read at tap time, so it may be set before or after
 * rows are bound.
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

public class SearchTeamRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamBean.ResultBean> teams = new ArrayList<>();
    private OnTeamClickListener listener;
    private final int emptyViewType = 1, itemViewType = 2;
    private Context context;

    /**
     * The given list replaces the empty default and is kept by reference, so later changes to it
     * show up once the adapter is notified.
     */
    public SearchTeamRecyclerViewAdapter(Context context, List teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == emptyViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team1, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + teams.get(i).getTeamImgurl(), holder.image_view, 4, R.drawable.bg_place_holder);
            holder.team_name.setText(teams.get(i).getTeamName());
            holder.company.setText(teams.get(i).getTeamIndustryName());
            holder.location.setText(teams.get(i).getTeamAreaName());
            holder.team_desc.setText(teams.get(i).getTeamDisc());
            // The count is concatenated onto an empty string so that the String overload of
            // setText runs; an int passed alone would be taken as a string resource id.
            holder.vote_num.setText("" + teams.get(i).getVoteCnt());
            holder.team_number.setText("编号：" + teams.get(i).getTeamNo());
            holder.leader_name.setText(teams.get(i).getTeamLeaderChName());
            // A team can be joined only while maxUser exceeds memberCnt: maxUser 10 with memberCnt
            // 9 takes the first branch with a white label on the enabled background, while 10 and
            // 10 takes the second branch in the theme colour. Both branches set text, colour and
            // background, because a recycled holder still carries the state of the row it showed
            // before.
            if (teams.get(i).getMaxUser() > teams.get(i).getMemberCnt()){
                holder.join_team.setText("加入");
                holder.join_team.setTextColor(context.getResources().getColor(R.color.white));
                holder.join_team.setBackgroundResource(R.drawable.bg_login_enable);
            }else{
                holder.join_team.setText("已满");
                holder.join_team.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.join_team.setBackgroundResource(R.drawable.bg_login);
            }
            // A new listener replaces the previous one on each bind, and it reports the position i
            // that this row was bound with.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onTeamClick(view, i);
                }
            });
        } else {
            // Only the empty layout's holder reaches here, since onCreateViewHolder makes just the
            // two holder classes.
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (teams.size() == 0)
            return emptyViewType;
        return itemViewType;
    }

    /**
     * Returns 1 for an empty list so the placeholder row exists; 0 teams gives 1 row, 3 teams give
     * 3.
     */
    @Override
    public int getItemCount() {
        if (teams.size() == 0)
            return 1;
        else
            return teams.size();
    }

    public void setOnTeamClickListener(OnTeamClickListener listener) {
        this.listener = listener;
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTeamClickListener {
        public void onTeamClick(View view, int position);
    }
}

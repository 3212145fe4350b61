/*
 * Shows the team section of a combined search result as a RecyclerView list: a title row, at most
 * two team rows and a trailing load-more row. The constructor trims the incoming list and fixes
 * displayCount and originalCount, which getItemCount and getItemViewType use to lay out positions.
 * onCreateViewHolder inflates a layout per view type, and onBindViewHolder fills each holder
 * according to its class. Team rows read teams at position minus one to skip the title. Clicks on
 * a team row or the load-more row go to the listener set through setOnItemClickListener, along
 * with the adapter position.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeachingBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索结果展示界面里面的适配器
 */
public class AllSearchAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int typeTitle = 0;
    private final int typeMore = 1;
    /**
     * Any position that is neither the title nor the load-more row gets this value, and
     * onCreateViewHolder treats every type other than 0 and 1 as a team row.
     */
    private final int typeItem = 4;

    /**
     * Number of team rows actually shown, 0 to 2, fixed at construction.
     */
    private final int displayCount;
    /**
     * Size of the list passed to the constructor before trimming; it only decides whether
     * load-more is visible.
     */
    final int originalCount;
    private List<TeachingBean> teachingBeans = new ArrayList<>();
    private List<TeamVideoBean.ResultBean> teamVideos = new ArrayList<>();
    private List<TeamBean.ResultBean> teams = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickListener;

    public AllSearchAdapter3(Context context, List<TeamBean.ResultBean> teams){
        this.context = context;
        // With more than two teams, only the first two are copied into a new list; otherwise the
        // caller's list itself is kept. A null list throws here.
        if (teams.size() > 2){
            this.teams.add(teams.get(0));
            this.teams.add(teams.get(1));
        }else {
            this.teams = teams;
        }
        // Example: 5 teams give originalCount 5 and displayCount 2, so the list has 4 rows: the
        // title at 0, teams at 1 and 2, and load-more at 3.
        originalCount = teams.size();
        displayCount = this.teams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == typeTitle){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search_title, parent, false);
            return new Type0Holder(v);
        }
        else if(viewType == typeMore){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search_more, parent, false);
            return new Type1Holder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team1, parent, false);
        return new Type4Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof Type0Holder){
            Type0Holder h = (Type0Holder) holder;
            h.title.setText("队伍");
        }
        else if(holder instanceof Type1Holder){
            Type1Holder h = (Type1Holder) holder;
            // Load-more shows once the search returned two or more teams; with 0 or 1 it is GONE,
            // but the click listener below is still set.
            if(originalCount >= 2){
                h.load_more.setVisibility(View.VISIBLE);
            }else {
                h.load_more.setVisibility(View.GONE);
            }
            h.load_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-time position is passed through, here displayCount + 1; with no
                    // listener set, the click does nothing.
                    if(clickListener != null) clickListener.onLoadMoreClick(v, position);
                }
            });
        }
        else if(holder instanceof Type4Holder){
            Type4Holder h = (Type4Holder) holder;
            // position - 1 maps row 1 to teams index 0 because row 0 is the title; the stored
            // image path is prefixed with ApiUrls.imageBaseUrl.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + teams.get(position - 1).getTeamImgurl(), h.image_view, 6, R.drawable.banner);
            h.team_name.setText(teams.get(position-1).getTeamName());
            h.company.setText(teams.get(position - 1).getTeamIndustryName());
            h.location.setText(teams.get(position - 1).getTeamAreaName());
            h.team_desc.setText(teams.get(position - 1).getTeamDisc());
            h.vote_num.setText(teams.get(position - 1).getVoteCnt() + "");
            h.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position, which is one more than the team's index in
                    // teams.
                    if(clickListener != null) clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){ // 头部是标题 typeTitle
            return typeTitle;
        }
        else if(position == displayCount + 1){ //末尾是更多 typeMore
            return typeMore;
        }
        else { // 中间是内容 typeItem
            return typeItem;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the title and load-more, so even with no teams the list has 2 rows.
        return displayCount + 2;
    }

    class Type0Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;

        public Type0Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Type1Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.load_more)
        TextView load_more;

        public Type1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Type2Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_mask)
        ImageView imgMask;
        @BindView(R.id.txt_video_time)
        TextView txtVideoTime;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.video_num)
        TextView video_num;

        public Type2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Type3Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.video_time)
        TextView video_time;

        public Type3Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Type4Holder extends RecyclerView.ViewHolder{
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
        public Type4Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for team-row and load-more clicks; both receive the clicked view and the adapter
     * position it was bound at.
     */
    public interface OnItemClickListener{

        void onItemClick(View v, int position);

        void onLoadMoreClick(View v, int position);
    }

    /**
     * May be set after binding, since the click handlers read clickListener when clicked rather
     * than when bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }
}

/*
 * Lists voting teams in a RecyclerView built on BaseRecyclerAdapter and shows a single empty-state
 * row when the data list has no items. getItemCount and getItemViewType both test the list size.
 * An empty list gives one row of the empty type, and a non-empty list gives one item row per team.
 * onCreateItemViewHolder picks the holder class by type. Each holder passes its own layout to the
 * base holder, binds its views with ButterKnife in initViews and fills them in bindData.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.VoteTeamBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.List;

public class VoteTeamRecyclerViewAdapter extends BaseRecyclerAdapter<VoteTeamBean.ResultBean> {

    /**
     * The two type codes differ, so the empty row and the team rows never share a recycled holder.
     */
    private final int emptyViewType = 1;//空视图
    private final int itemViewType = 2;//内容

    public VoteTeamRecyclerViewAdapter(Context context, List<VoteTeamBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.size() == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public int getItemCount() {
        // With no teams the count is 1, not 0, so the empty-state row at position 0 is still
        // shown; with 3 teams it is 3.
        if (data.size() == 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    @Override
    public BaseViewHolder<VoteTeamBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Any type other than the empty one gets a team item holder.
        if (viewType == emptyViewType) {
            return new EmptyViewHolder(context, viewGroup, this, viewType);
        } else {
            return new ItemViewHolder(context, viewGroup, this, viewType);
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(Context context, ViewGroup root, BaseRecyclerAdapter adapter, int viewType) {
            super(context, root, adapter, viewType, R.layout.empty_view);
        }

        @Override
        public void initViews(View view) {

            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindData(Object obj, int position) {
            // The empty row ignores its data argument and only sets the empty-state image.
            empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    class ItemViewHolder extends BaseViewHolder<VoteTeamBean.ResultBean> {

        @BindView(R.id.member_name)
        TextView member_name;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.view)
        ImageView view;

        public ItemViewHolder(Context context, ViewGroup root, BaseRecyclerAdapter<VoteTeamBean.ResultBean> adapter, int viewType) {
            super(context, root, adapter, viewType, R.layout.item_vote_team);
        }


        @Override
        public void initViews(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindData(VoteTeamBean.ResultBean bean, int position) {
            // The cover URL is the shared base URL plus the team's relative path; 6 is passed as
            // the rounding, and the banner drawable is used on error.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + bean.getTeamImgurl(), imgHead, 6, R.drawable.banner);
            member_name.setText(bean.getTeamName());
            // Only status 1 gets vote_team_view, and every other value, including unknown codes,
            // gets the unable variant.
            if (bean.getStatus()==1){
                view.setImageResource(R.drawable.vote_team_view);
            }else {
                view.setImageResource(R.drawable.vote_team_view_unable);
            }
        }
    }

}

/*
 * Shows search results as detail rows by extending the project's BaseRecyclerAdapter, which
 * receives the data list and gets its holders from onCreateItemViewHolder. Every view type gets a
 * TeachingDetailHolder, which passes its row layout up to BaseViewHolder and binds its fields in
 * initViews. onBindItem then paints the cover, a rounded mask over it, and the video name in a
 * color that marks the playing item.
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
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.List;

public class AllSearchVideoDetailAdapter extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {

    public AllSearchVideoDetailAdapter(Context context, List<TeamVideoBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<TeamVideoBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TeachingDetailHolder(context, parent, this, viewType);
    }

    public class TeachingDetailHolder extends BaseViewHolder<TeamVideoBean.ResultBean> {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_mask)
        ImageView imgMask;
        @BindView(R.id.txt_video_time)
        TextView txtVideoTime;
        @BindView(R.id.video_name)
        TextView videoName;

        public TeachingDetailHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int viewType) {
            super(context, parent, adapter, viewType, R.layout.item_all_search_video_detail);
        }

        @Override
        public void initViews(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.video_label)
        TextView videoLabel;

        @Override
        protected void onBindItem(TeamVideoBean.ResultBean bean, int position) {

            GlideLoader.loadRoundedWithErrorFromString(context, bean.getCoverUrl(), imgCover, 6, R.drawable.bg_place_holder);
            // The mask uses the same corner radius of 6 as the cover, so their rounded edges line
            // up.
            GlideLoader.loadRoundedFromResId(context, R.drawable.bg_mask, imgMask, 6);

            videoName.setText(bean.getVideoName());
            // A playing item's name is drawn in the theme color and any other in the title color;
            // both branches set a color, so a recycled row never keeps an earlier highlight.
            videoName.setTextColor(bean.isPlay() ? context.getResources().getColor(R.color.theme_color) : context.getResources().getColor(R.color.titleColor));

        }
    }

}

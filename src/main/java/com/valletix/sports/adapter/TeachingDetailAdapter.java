/*
 * Shows the videos of a teaching set. Each row has a rounded cover and mask, a line joining
 * duration and view count, and the teaching name colored to mark the item currently playing. The
 * adapter creates TeachingDetailHolder rows, and each bind fills them from a
 * TeamVideoBean.ResultBean.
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
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import java.util.List;

/**
 * 教学
 */
public class TeachingDetailAdapter extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {

    public TeachingDetailAdapter(Context context, List<TeamVideoBean.ResultBean> items) {
        super(context, items);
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

        public TeachingDetailHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int type) {
            super(context, parent, adapter, type, R.layout.item_teaching_detail);
        }

        @Override
        public void initViews(View root) {
            ButterKnife.bind(this, root);
        }

        @Override
        protected void onBindItem(TeamVideoBean.ResultBean item, int position) {
            // Same cover and mask loading as TeachingAdapter: the base URL plus coverUrl, the
            // placeholder on error, and rounding 4 on both images.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + item.getCoverUrl(), imgCover, 4, R.drawable.bg_place_holder);
            GlideLoader.loadRoundedFromResId(context, R.drawable.bg_mask, imgMask, 4);
            // The text is the formatted duration, then " | ", then the read count and 次观看. With a
            // read count of 30, it ends in " | 30次观看".
            txtVideoTime.setText(DateUtil.formatDuration(item.getVideotime()) + " | " + item.getReadCnt() + "次观看");
            // Uses the teaching name, not the video name that TeachingAdapter shows.
            videoName.setText(item.getTeachingName());
            // Both colors are set explicitly, so a reused holder loses the highlight when its new
            // item is not playing.
            videoName.setTextColor(item.isPlay() ? context.getResources().getColor(R.color.theme_color) : context.getResources().getColor(R.color.titleColor));
        }
    }
}

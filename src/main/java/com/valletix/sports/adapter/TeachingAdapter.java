/*
 * Shows a list of teaching videos, each row with a rounded cover, a mask over it, the duration,
 * the name and an optional theme label. The adapter creates TeachingHolder rows, and each bind
 * fills them from a TeamVideoBean.ResultBean.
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
public class TeachingAdapter extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {

    public TeachingAdapter(Context context, List<TeamVideoBean.ResultBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder<TeamVideoBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TeachingHolder(context, parent, this, viewType);
    }

    public class TeachingHolder extends BaseViewHolder<TeamVideoBean.ResultBean> {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_mask)
        ImageView imgMask;
        @BindView(R.id.txt_video_time)
        TextView txtVideoTime;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.video_label)
        TextView videoLabel;

        public TeachingHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int type) {
            super(context, parent, adapter, type, R.layout.item_teaching);
        }

        @Override
        public void initViews(View root) {
            ButterKnife.bind(this, root);
        }

        @Override
        protected void onBindItem(TeamVideoBean.ResultBean item, int position) {
            // The cover URL is the image base URL followed by the item's coverUrl, and the
            // placeholder drawable is used on error. Cover and mask both use rounding 4, so their
            // corners match.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + item.getCoverUrl(), imgCover, 4, R.drawable.bg_place_holder);
            GlideLoader.loadRoundedFromResId(context, R.drawable.bg_mask, imgMask, 4);
            // videotime is in seconds and is shown as total minutes and seconds.
            // Example: 125 gives "02:05".
            txtVideoTime.setText(DateUtil.formatDuration(item.getVideotime()));
            videoName.setText(item.getVideoName());

            // Only the first theme's title is shown, and an empty list hides the label.
            // getThemeList must not return null, since size() is called on its result.
            List<TeamVideoBean.ResultBean.ThemeBean> themeList = item.getThemeList();
            if (themeList.size() > 0) {
                videoLabel.setText(themeList.get(0).getThemeTitle());
                videoLabel.setVisibility(View.VISIBLE);
            } else {
                // Hiding is needed because holders are reused and may still show another item's
                // label.
                videoLabel.setVisibility(View.GONE);
            }
        }
    }
}

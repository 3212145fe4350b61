/*
 * Shows teaching videos in a search results list, each row with a rounded cover image, a mask
 * overlay, the video length, the name and the tag. The base adapter asks createViewHolder for a
 * TeachingHolder, which hands item_all_search_teaching to its base class as the row layout.
 * bindViews attaches the annotated fields through ButterKnife, and bindData then fills them for
 * one bean. bindData relies on bindViews having run, since the fields are set nowhere else.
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
import com.valletix.sports.bean.TeachingBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.util.List;

/**
 * 全部搜索教学适配器
 */

public class AllSearchTeachingAdapter extends BaseRecyclerAdapter<TeachingBean> {

    public AllSearchTeachingAdapter(Context context, List<TeachingBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder<TeachingBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is passed through unchanged, so every view type gets the same holder and
        // layout.
        return new TeachingHolder(context, parent, this, viewType);
    }

    public class TeachingHolder extends BaseViewHolder<TeachingBean> {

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

        public TeachingHolder(Context context, ViewGroup root, BaseRecyclerAdapter<TeachingBean> mAdapter, int viewType) {
            super(context, root, mAdapter, viewType, R.layout.item_all_search_teaching);
        }

        @Override
        public void bindViews(View itemView) {
            // Runs the generated binding that fills the five @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(TeachingBean bean, final int position) {
            // The cover path is appended to imageBaseUrl. bg_mine is passed as the fallback
            // drawable.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + bean.getCoverUrl(), imgCover, 4, R.drawable.bg_mine);
            // The mask uses the same corner radius of 4 as the cover, so the two images line up.
            GlideLoader.loadRoundedFromResId(context, R.drawable.bg_mask, imgMask, 4);
            // video time is given in seconds
            txtVideoTime.setText(com.valletix.sports.utils.DateUtil.format(bean.getVideotime() * 1000L, "mm:ss"));
            videoName.setText(bean.getTeachingName());
            video_num.setText(bean.getVideoTag());
        }
    }
}

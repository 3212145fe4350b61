/*
 * Supplies the rows of a list of teaching videos on top of BaseRecyclerAdapter, one
 * FindTeachingHolder per TeamVideoBean.ResultBean. Holders come from onCreateItemViewHolder. Each
 * holder binds its views with ButterKnife in initViews and fills them from the bean in onBindItem.
 * Taps on the like area and on the play button go to the single listener set through setListener,
 * together with the row position. Until a listener is set, those taps do nothing.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FindTeachingAdapter extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {
    public FindTeachingAdapter(Context context, List<TeamVideoBean.ResultBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder<TeamVideoBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same holder class. viewType is handed on as the holder's
        // itemLayout argument, and the holder always names item_find_teaching as its layout.
        return new FindTeachingHolder(context, parent, this, viewType);
    }

    /**
     * An inner, non-static class, so its click handlers read the adapter's listener field at the
     * moment of the click rather than at bind time.
     */
    public class FindTeachingHolder extends BaseViewHolder<TeamVideoBean.ResultBean> {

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
        @BindView(R.id.read_num)
        TextView read_num;
        @BindView(R.id.ll_read_cnt)
        LinearLayout ll_read_cnt;
        @BindView(R.id.cImageView)
        CircleImageView cImageView;
        @BindView(R.id.userName)
        TextView userName;
        /**
         * Public, unlike the other views, so it can be reached from outside the adapter, such as
         * through the holder passed to onHolderClick.
         */
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.tv_like)
        public TextView tv_like;

        @BindView(R.id.ll_give_star)
        LinearLayout ll_give_star;

        @BindView(R.id.img_play)
        ImageView img_play;

        public FindTeachingHolder(Context context, ViewGroup root, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int itemLayout) {
            super(context, root, adapter, itemLayout, R.layout.item_find_teaching);
        }

        @Override
        public void initViews(View itemView) {
            // Fills every @BindView field from itemView. The views must be bound before onBindItem
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBindItem(TeamVideoBean.ResultBean bean, final int position) {
            GlideLoader.loadRoundedWithErrorFromString(context, bean.getCoverUrl(),imgCover, 4, R.drawable.bg_place_holder);
            GlideLoader.loadRoundedFromResId(context, R.drawable.bg_mask,imgMask ,4);
            // The avatar path from the bean is relative and is prefixed with ApiUrls.imageBaseUrl,
            // while the cover URL is used as given. A failed avatar load shows head_portrait.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + bean.getUserPhotoPath(), cImageView, 0, R.drawable.head_portrait);
            userName.setText(bean.getUserChName());

            // Only the value 1 counts as liked. 0 or any other value gets the plain star and the
            // subhead color.
            if (bean.getIsClickGood() == 1) {
                iv_like.setImageResource(R.drawable.give_star_enable);
                tv_like.setTextColor(context.getResources().getColor(R.color.theme_color));
            } else {
                iv_like.setImageResource(R.drawable.give_star);
                tv_like.setTextColor(context.getResources().getColor(R.color.subheadColor));
            }
            // Appending an empty string turns the count into text. If the count is an int, passing
            // it to setText directly would make setText read it as a string resource id.
            tv_like.setText(bean.getGoodCnt() + "");

            // Videotime is in seconds and is shown as total minutes and seconds. For example,
            // 95 shows 01:35 and 3725 shows 62:05.
            txtVideoTime.setText(DateUtil.formatDuration(bean.getVideotime()));
            videoName.setText(bean.getVideoName());

            // Only the first theme's title is shown. An empty list hides the label with GONE, so
            // it takes no space in the row.
            List<TeamVideoBean.ResultBean.ThemeBean> themeList = bean.getThemeList();
            if (themeList.size() > 0) {
                videoLabel.setText(themeList.get(0).getThemeTitle());
                videoLabel.setVisibility(View.VISIBLE);
            } else {
                videoLabel.setVisibility(View.GONE);
            }
            // A read count of 0 or below hides the whole count row, not just the number.
            if (bean.getReadCnt() > 0) {
                ll_read_cnt.setVisibility(View.VISIBLE);
                read_num.setText(bean.getReadCnt() + "");
            } else {
                ll_read_cnt.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because a holder is reused for other rows. The
            // position used is the one passed to this bind.
            ll_give_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The like area reports the holder itself, so the receiver can change
                        // iv_like and tv_like in place.
                        listener.onHolderClick(FindTeachingHolder.this, position);
                    }
                }
            });

            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The play button reports the tapped view instead of the holder.
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Both callbacks fire only while a listener is set; a null listener makes the taps no-ops.
     */
    public interface FindTeachingItemActionListener{
        void onItemClick(View view, int position);
        void onHolderClick(FindTeachingHolder view, int position);
    }
    private FindTeachingItemActionListener listener;
    public void setListener(FindTeachingItemActionListener listener){
        this.listener = listener;
    }
}

/*
 * Shows a competition's match videos as a list of video players. onCreateItemViewHolder builds
 * each ItemViewHolder with this adapter as its owner. The holder binds its player field in
 * initViews and fills it in bindItem from a MatchVideoListBean: the cover URL goes to the player's
 * thumbnail and the video URL to the player itself. The OnItemActionListener is kept in a field
 * with a getter and setter.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.MatchItemBean;
import com.valletix.sports.utils.GlideLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class CompetitonDetailViedeoAdapter extends BaseRecyclerAdapter<MatchItemBean.ResultBean.MatchVideoListBean> {
    private Context context;
    /**
     * The raw List is handed to the base adapter as the item list, so its elements must be
     * MatchVideoListBean, the type bindItem receives.
     */
    public CompetitonDetailViedeoAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
    }

    private OnItemActionListener listener;

    public OnItemActionListener getListener() {
        return listener;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<MatchItemBean.ResultBean.MatchVideoListBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passes this adapter so each holder can reach it as ownerAdapter.
        return new ItemViewHolder(context, parent, this, viewType);
    }

    public class ItemViewHolder extends BaseViewHolder<MatchItemBean.ResultBean.MatchVideoListBean> {
        @BindView(R.id.videoplayer)
        public JCVideoPlayerStandard jcVideoPlayer;
        private CompetitonDetailViedeoAdapter ownerAdapter;

        public ItemViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<MatchItemBean.ResultBean.MatchVideoListBean> adapter, int viewType) {
            // item_competition_video is given to the base holder as the row layout, and its
            // videoplayer view becomes jcVideoPlayer.
            super(context, parent, adapter, viewType, R.layout.item_competition_video);
            // ownerAdapter stays null if some other adapter type is passed in.
            if (adapter instanceof CompetitonDetailViedeoAdapter) {
                this.ownerAdapter = (CompetitonDetailViedeoAdapter) adapter;
            }
        }

        @Override
        protected void bindItem(MatchItemBean.ResultBean.MatchVideoListBean item, int position) {
            // The Glide context is the outer adapter's stored context; 4 and bg_place_holder are
            // passed on to GlideLoader together with the cover URL and the player's own thumbnail
            // view.
            GlideLoader.loadRoundedWithErrorFromString(CompetitonDetailViedeoAdapter.this.context,item.getCoverUrl(),jcVideoPlayer.thumbImageView,4, R.drawable.bg_place_holder);
            // Each bind calls setUp again with this row's URL, so a recycled holder's player
            // points at the new video; the 1 and the empty title are the same for every row.
            jcVideoPlayer.setUp(item.getVideoUrl(), 1, "");
        }

        @Override
        public void initViews(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemActionListener {
        /**
         * Each callback receives the holder and its row position.
         */
        void onItemClick(ItemViewHolder viewHolder, int position);

        void onItemLongClick(ItemViewHolder viewHolder, int position);
    }
}

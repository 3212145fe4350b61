/*
 * Lists team videos in rows that show either a cover image or an inline player, a type label, an
 * optional vote button and a duration. onCreateItemViewHolder builds an ItemViewHolder on the row
 * layout; initViews binds the views and configures the player, and bindData fills a row from one
 * item. Play and vote taps are forwarded to the OnVideoActionListener set with setListener, which
 * the holder reads from the adapter at tap time.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DateUtil;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.List;

public class SelectedRecyclerViewAdapter extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {

    private Context context;
    private OnVideoActionListener listener;

    public SelectedRecyclerViewAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    public OnVideoActionListener getListener() {
        return listener;
    }

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<TeamVideoBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, parent, this, viewType);
    }

    public class ItemViewHolder extends BaseViewHolder<TeamVideoBean.ResultBean> {

        private SelectedRecyclerViewAdapter ownerAdapter;

        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.superVodPlayerView)
        ImageView superVodPlayerView;
        @BindView(R.id.superPlayerView)
        public SuperPlayerView superPlayerView;
        @BindView(R.id.rl_playerview)
        RelativeLayout rl_playerview;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.img_vote)
        ImageView imgVote;
        @BindView(R.id.img_label)
        ImageView imgLabel;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        /**
         * ownerAdapter is set only when the given adapter is a SelectedRecyclerViewAdapter;
         * otherwise it stays null and the play and vote handlers do nothing.
         */
        public ItemViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int viewType) {
            super(context, parent, adapter, viewType, R.layout.item_selected);
            if (adapter instanceof SelectedRecyclerViewAdapter) {
                ownerAdapter = (SelectedRecyclerViewAdapter) adapter;
            }
        }

        /**
         * The views must be bound before the player calls that follow, since superPlayerView is
         * null until ButterKnife.bind has run.
         */
        @Override
        public void initViews(View view) {
            ButterKnife.bind(this, view);
            superPlayerView.setListenerType(2);
            superPlayerView.hideControl();
        }

        @Override
        protected void bindData(final TeamVideoBean.ResultBean item, final int position) {
            team_name.setText(item.getVideoName());
            Glide.with(context).load(item.getCoverUrl()).centerCrop().error(R.color.colorGray7).into(superVodPlayerView);
            // isPlay decides which of the two views shows: true hides the cover but keeps its
            // space (INVISIBLE) and shows the player and its container; false shows the cover and
            // removes the player area from layout (GONE).
            superVodPlayerView.setVisibility(item.isPlay() ? View.INVISIBLE : View.VISIBLE);
            rl_playerview.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
            superPlayerView.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
            // Types 4 and 5 differ only in the label image, and both hide the vote button and
            // duration; any other type gets the game label, a duration, and a vote button only
            // when getCanVote returns exactly 1, so 0 or 2 hides it.
            if (item.getVideoType()==4){
                imgVote.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.icon_label_news).into(imgLabel);
                duration.setVisibility(View.GONE);
            }else if (item.getVideoType()==5){
                imgVote.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.icon_label_ad).into(imgLabel);
                duration.setVisibility(View.GONE);
            }else {
                if (item.getCanVote()==1){
                    imgVote.setVisibility(View.VISIBLE);
                }else {
                    imgVote.setVisibility(View.GONE);
                }
                Glide.with(context).load(R.drawable.icon_label_game).into(imgLabel);
                // Videotime is in seconds and is shown as total minutes and seconds. For example,
                // 125 shows as 02:05 and 3725 as 62:05.
                duration.setText(DateUtil.formatDuration(item.getVideotime()));//mm:ss
                duration.setVisibility(View.VISIBLE);
            }
            // A row that is not playing has its player reset, so a recycled holder that last
            // played a video does not keep that player state.
            if (item.isPlay() == false) {
                superPlayerView.resetPlayer();
            }
            // Both handlers pass the position captured at bind time. They fire only when ownerAdapter
            // and a listener are both set.
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ownerAdapter != null && getListener() != null) {
                        getListener().onPlayClick(ItemViewHolder.this, position);
                    }
                }
            });
            imgVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ownerAdapter != null && getListener() != null) {
                        getListener().onVoteClick(ItemViewHolder.this, position);
                    }
                }
            });
        }

    }
    /**
     * Callbacks receive the holder, giving access to its public superPlayerView, along with the
     * bound position.
     */
    public interface OnVideoActionListener {
        public void onPlayClick(ItemViewHolder holder, int position);

        public void onVoteClick(ItemViewHolder holder, int position);

    }

}

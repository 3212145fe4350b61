/*
 * Shows a list of team videos, each row with a cover image, name, type label and an embedded
 * player that is visible only for the item marked as playing. The adapter creates ItemViewHolder
 * rows. Each bind sets text and images from a TeamVideoBean.ResultBean, chooses the label and vote
 * icon by video type, and switches between cover and player by the item's play flag. Play and vote
 * taps go to an ItemActionListener set on the adapter, which receives the holder and its position.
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

public class SelectedRecyclerViewAdapter1 extends BaseRecyclerAdapter<TeamVideoBean.ResultBean> {

    private Context context;
    /**
     * Read at click time, not bind time, so setting or replacing it later affects rows already
     * shown.
     */
    private ItemActionListener listener;

    public SelectedRecyclerViewAdapter1(Context context, List items, int type) {
        super(context, items);
        this.context = context;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<TeamVideoBean.ResultBean> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, parent, this, viewType);
    }

    public class ItemViewHolder extends BaseViewHolder<TeamVideoBean.ResultBean> {

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.rl_playerview)
        RelativeLayout rl_playerview;
        @BindView(R.id.superVodPlayerView)
        ImageView superVodPlayerView;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.img_vote)
        ImageView imgVote;
        @BindView(R.id.img_label)
        ImageView imgLabel;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.superPlayerView)
        public
        SuperPlayerView superPlayerView;
        private SelectedRecyclerViewAdapter1 ownerAdapter;


        public ItemViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<TeamVideoBean.ResultBean> adapter, int type) {
            super(context, parent, adapter, type, R.layout.item_selected);
            // Clicks are forwarded only when the holder belongs to this adapter type. Otherwise
            // ownerAdapter stays null and both click handlers do nothing.
            if (adapter instanceof SelectedRecyclerViewAdapter1) {
                ownerAdapter = (SelectedRecyclerViewAdapter1) adapter;
            }
        }

        @Override
        public void initViews(View root) {
            // Binding must come first, because the player calls below use the superPlayerView
            // field that this fills.
            ButterKnife.bind(this, root);
            superPlayerView.setListenerType(2);
            superPlayerView.hideControl();
        }

        @Override
        protected void onBindItem(TeamVideoBean.ResultBean item, final int position) {
            team_name.setText(item.getVideoName());
            Glide.with(context).load(item.getCoverUrl()).into(superVodPlayerView);

            // When playing, the cover becomes INVISIBLE rather than GONE, so it keeps its space in
            // the layout while the player container and player are shown. When not playing, both
            // player views are GONE and the cover shows.
            superVodPlayerView.setVisibility(item.isPlay() ? View.INVISIBLE : View.VISIBLE);
            rl_playerview.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
            superPlayerView.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);

            if (item.getVideoType() == 4) {// 新闻集锦
                // For types 4 and 5 only the label image differs; both hide the vote icon and the
                // duration.
                imgVote.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.icon_label_news).into(imgLabel);
                duration.setVisibility(View.GONE);
            } else if (item.getVideoType() == 5) {// 广告集锦
                imgVote.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.icon_label_ad).into(imgLabel);
                duration.setVisibility(View.GONE);
            } else {// 比赛集锦
                // Any type other than 4 or 5 lands here. The vote icon shows only when canVote is
                // exactly 1; every other value hides it, which also clears an icon left visible
                // from a reused row.
                if (item.getCanVote() == 1) {//可投票的视频
                    imgVote.setVisibility(View.VISIBLE);
                } else {
                    imgVote.setVisibility(View.GONE);
                }
                Glide.with(context).load(R.drawable.icon_label_game).into(imgLabel);//比赛播放
                // videotime is in seconds, shown as total minutes and seconds.
                // Example: 95 is shown as "01:35".
                duration.setText(DateUtil.formatDuration(item.getVideotime()));
                // Made visible again because the branches above may have hidden it on a row this
                // holder showed before.
                duration.setVisibility(View.VISIBLE);
            }
            if (!item.isPlay()) {
                // Runs on every bind of a non-playing item because holders are reused, so a holder
                // that played another item's video is reset before showing this one.
                superPlayerView.resetPlayer();
            }

            // Both listeners are replaced on every bind, and each captures the position from this
            // bind.
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The call goes to the enclosing adapter's listener. Nothing happens if that
                    // listener is null or ownerAdapter was never set.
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
     * Callbacks for a row's play and vote icons. The holder gives access to its views, such as the
     * public superPlayerView.
     */
    public interface ItemActionListener {
        void onPlayClick(ItemViewHolder holder, int position);

        void onVoteClick(ItemViewHolder holder, int position);
    }

}

/*
 * Feeds a RecyclerView with a team's media list, showing each entry either as a single video row
 * or as a gallery row that holds its own three-column grid of images. getItemViewType reads each
 * entry's type to choose the row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the same list by position. Review status and manage mode decide
 * which rows are enabled and whether a delete button shows. Clicks go out through one optional
 * OnVideoActionListener set via setOnVideoActionListener; while none is set, taps do nothing.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyTeamVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for image loading, resources and the nested grids; the inner ImageViewHolder reads it
     * too.
     */
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads whatever that list holds at bind time.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    /**
     * View type codes: typeImage stands for an entry type of 1, and typeItem covers every other
     * type.
     */
    private final int typeItem = 2;
    private final int typeImage = 1;
    /**
     * 1 shows the delete button on approved rows; any other value hides it.
     */
    private int manageMode;
    /**
     * Overwritten on every gallery bind with that entry's image list, so it reflects only the most
     * recently bound gallery row.
     */
    private List<TeamVideoBean.ResultBean.TeamImageBean> teamImages = new ArrayList<>();
    private OnVideoActionListener listener;

    public MyTeamVideoViewAdapter(Context context, List<TeamVideoBean.ResultBean> list, int manageMode) {
        this.context = context;
        this.videoList = list;
        this.manageMode = manageMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only typeItem gets the video layout; any other view type, typeImage included, gets the
        // gallery layout.
        if (viewType == typeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_detail_video, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iamge_view, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // An empty cover URL starts no cover load; the placeholder is shown instead.
            if (!TextUtils.isEmpty(videoList.get(position).getCoverUrl())) {
                GlideLoader.loadRoundedWithErrorFromString(context, videoList.get(position).getCoverUrl(), itemViewHolder.image_view,
                        4, R.drawable.bg_place_holder);
            } else {
                GlideLoader.loadRoundedFromResId(context, R.drawable.bg_place_holder, itemViewHolder.image_view, 4);
            }
            // GONE, not INVISIBLE, so an empty description frees the title's space instead of
            // leaving a blank line.
            if (TextUtils.isEmpty(videoList.get(position).getVideoDisc())) {
                itemViewHolder.video_name.setVisibility(View.GONE);
            } else {
                itemViewHolder.video_name.setVisibility(View.VISIBLE);
                itemViewHolder.video_name.setText(videoList.get(position).getVideoDisc());
            }

            // Appending an empty string turns the count into text, so setText is not handed a
            // number it could take as a string resource id.
            itemViewHolder.read_num.setText(videoList.get(position).getReadCnt() + "");
            //秒按分:秒显示
            // Total minutes and seconds. For example, 75 seconds shows as "01:15" and 3725 as
            // "62:05".
            String videoTime = DateUtil.formatDuration(videoList.get(position).getVideotime());
            itemViewHolder.video_time.setText(videoTime);

            //审核通过时才可点击
            if (videoList.get(position).getCheckStatus() == 1) {
                // Approved (status 1): the row is enabled, delete follows manageMode, and the
                // status icon is INVISIBLE so it still holds its space. Any other status disables
                // the row so it fires no clicks, hides delete and shows the status icon.
                itemViewHolder.rl_root.setEnabled(true);
                if (manageMode == 1) {
                    itemViewHolder.delete.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.delete.setVisibility(View.GONE);
                }
                itemViewHolder.video_status.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.rl_root.setEnabled(false);
                itemViewHolder.delete.setVisibility(View.GONE);
                itemViewHolder.video_status.setVisibility(View.VISIBLE);
            }

            // The handler captures the position given to this bind, not a live adapter position.
            // It reads the listener field only when tapped, so a listener set after binding still
            // gets the click.
            itemViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            itemViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDeleteClick(v, position);
                    }
                }
            });

        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Gallery rows repeat the video rows' title, count and status handling but have no
            // cover or duration, and no click handler is set on rl_root.
            if (TextUtils.isEmpty(videoList.get(position).getVideoDisc())) {
                imageViewHolder.video_name.setVisibility(View.GONE);
            } else {
                imageViewHolder.video_name.setVisibility(View.VISIBLE);
                imageViewHolder.video_name.setText(videoList.get(position).getVideoDisc());
            }
            imageViewHolder.read_num.setText(videoList.get(position).getReadCnt() + "");


            //审核通过时才可点击
            if (videoList.get(position).getCheckStatus() == 1) {
                imageViewHolder.rl_root.setEnabled(true);
                if (manageMode == 1) {
                    imageViewHolder.delete.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.delete.setVisibility(View.GONE);
                }
                imageViewHolder.video_status.setVisibility(View.INVISIBLE);
            } else {
                imageViewHolder.rl_root.setEnabled(false);
                imageViewHolder.delete.setVisibility(View.GONE);
                imageViewHolder.video_status.setVisibility(View.VISIBLE);
            }

            imageViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDeleteClick(v, position);
                    }
                }
            });

            // A new TeamImageAdapter is built on every bind from this entry's own image list.
            teamImages = videoList.get(position).getTeamImageList();
            TeamImageAdapter teamImageAdapter = new TeamImageAdapter(context, teamImages);

            //设置Item点击事件
            teamImageAdapter.setOnItemClickListener(new TeamImageAdapter.ImageClickListener() {
                @Override
                public void onItemClick(int imagePosition) {
                    //position,当前图集的位置，imagePosition，点击图集里面图片的位置
                    if (null != listener) {
                        // Passes both indexes: the gallery row's position in this list and the
                        // tapped image's position inside that gallery.
                        listener.onTeamImageClick(position, imagePosition);
                    }
                }
            });
            // The layout manager and adapter are replaced on every bind, so a recycled holder
            // drops the grid it showed before; the grid has 3 columns.
            imageViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            imageViewHolder.recyclerView.setAdapter(teamImageAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Called for each position before its holder is created or reused, so every position below
        // getItemCount must have an entry.
        if (videoList.get(position).getType() == 1) {
            return typeImage;
        } else {
            return typeItem;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, gallery and video alike, from the same list the binds read.
        return videoList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.read_num)
        TextView read_num;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.video_status)
        ImageView video_status;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner, non-static class because its constructor needs the adapter's context to build the
     * grid decoration.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.read_num)
        TextView read_num;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.video_status)
        ImageView video_status;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Added once per created holder, not per bind, so recycled holders do not stack
            // decorations. It uses white with both size values set to 6dp.
            recyclerView.addItemDecoration(new DefaultItemDecoration(context.getResources()
                    .getColor(R.color.white), DensityUtils.dp2px(context, 6.0F), DensityUtils.dp2px(context, 6.0F)));
        }
    }

    /**
     * May be called at any time, since click handlers read this field only when tapped; passing
     * null turns all callbacks off.
     */
    public void setOnVideoActionListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks out of the adapter. Each position is an index into the list given to the
     * constructor.
     */
    public interface OnVideoActionListener {
        void onDeleteClick(View view, int position);            //删除事件

        void onItemClick(View view, int position);              //视频item点击事件

        void onTeamImageClick(int position, int imagePosition); //图集Item点击事件
    }

}

/*
 * Supplies a RecyclerView with a video search section: a heading at position 0, up to three video
 * rows, then a more row. The constructor trims the input and records full and shown counts;
 * getItemCount and getItemViewType derive the row plan from the shown count, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills it. Taps go to an optional
 * OnItemClickListener.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TeachingBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AllSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // teaching
    private List<TeachingBean> teachingList = new ArrayList<>();
    // 视频
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    // 战队
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();

    /**
     * View-type codes from getItemViewType; onCreateViewHolder tests 0 and 1 and treats every
     * other code, 3 included, as a video row.
     */
    private final int titleType = 0;
    private final int moreType = 1;
    private final int videoType = 3;

    private Context context;
    /**
     * videoCount is the input size, displayCount the shown rows, at most three; 5 videos give 5
     * and 3.
     */
    final int videoCount;
    private final int displayCount;

    public AllSearchAdapter2(Context context, List<TeamVideoBean.ResultBean> videoList) {
        this.context = context;
        // With more than three entries only the first three are copied; otherwise the caller's
        // list is kept by reference. A null list throws at size().
        if (videoList.size() > 3) {
            this.videoList.add(videoList.get(0));
            this.videoList.add(videoList.get(1));
            this.videoList.add(videoList.get(2));
        } else {
            this.videoList = videoList;
        }
        // videoList here is the parameter, not the field, so the count is taken before trimming.
        videoCount = videoList.size();
        displayCount = this.videoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == titleType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search_title, parent, false);
            return new Type0Holder(view);
        } else if (viewType == moreType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search_more, parent, false);
            return new Type1Holder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_search_video, parent, false);
        return new Type3Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Type0Holder) {
            ((Type0Holder) holder).title.setText("视频");
        } else if (holder instanceof Type1Holder) {
            Type1Holder viewHolder = (Type1Holder) holder;
            // 只有持有承载更多文字的holder中才维护“更多”的点击事件
            if (videoCount >= 3) {
                viewHolder.load_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.load_more.setVisibility(View.GONE);
            }
            // position is captured at bind time; for this row it equals displayCount + 1.
            viewHolder.load_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMoreClick(v, position);
                    }
                }
            });
        } else if (holder instanceof Type3Holder) {
            Type3Holder viewHolder = (Type3Holder) holder;
            // The heading occupies position 0, so position p maps to list index p - 1; position 1
            // shows the first video.
            if (!TextUtils.isEmpty(videoList.get(position - 1).getCoverUrl())) {
                // A non-empty cover URL loads rounded with the placeholder as error image; an
                // empty or null URL loads the placeholder directly.
                GlideLoader.loadRoundedWithErrorFromString(context, videoList.get(position - 1).getCoverUrl(), viewHolder.image_view, 4, R.drawable.bg_place_holder);
            } else {
                GlideLoader.loadRoundedFromResId(context, R.drawable.bg_place_holder, viewHolder.image_view, 4);
            }
            viewHolder.video_name.setText(videoList.get(position - 1).getVideoName());
            // getVideotime() is in seconds and is shown as total minutes and seconds, e.g. 75
            // becomes 01:15.
            final String time = DateUtil.formatDuration(videoList.get(position - 1).getVideotime());
            viewHolder.video_time.setText(time);
            // onVideoClick gets the adapter position, so a listener must subtract one to index the
            // videos.
            viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoClick(v, position);
                    }
                }
            });
        }

    }

    //item的类型
    @Override
    public int getItemViewType(int position) {
        // Layout: 0 heading, 1 to displayCount videos, displayCount + 1 more; with displayCount 3,
        // position 4 is the more row.
        if (position == 0) {
            return titleType;
        } else if (position == displayCount + 1) {
            return moreType;
        }
        return videoType;
    }

    @Override
    public int getItemCount() {
        // Heading and more rows are added to the shown videos, so an empty list still gives 2
        // rows, heading at 0 and more at 1.
        return displayCount + 2;
    }

    class Type0Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public Type0Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class Type1Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.load_more)
        TextView load_more;

        public Type1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    //循环实现的item数据
    class Type3Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public Type3Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class Type2Holder extends RecyclerView.ViewHolder {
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

        public Type2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class Type4Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.team_desc)
        TextView team_desc;
        @BindView(R.id.vote_num)
        TextView vote_num;

        public Type4Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Positions passed here are adapter positions captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onVideoClick(View view, int position);

        void onMoreClick(View view, int position);
    }

    /**
     * Null until set; click handlers read it at tap time, so a listener set after binding still
     * takes effect and null makes taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}

/*
 * Shows team videos as cards. Each row gets a cover image with its top corners rounded, the team
 * avatar, the video and team names, the vote count, the formatted duration and a white rounded
 * background. Tapping the card reports onItemClick and tapping the team area reports
 * onItemChildClick, both with the row position, to the single registered listener. Every row uses
 * one layout and one view type, and the list is the caller's own, read anew on each bind and
 * count.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamVideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewType = 2;
    private Context context;
    private List<TeamVideoBean.ResultBean> videos = new ArrayList<>();
    private TeamVideoRecyclerViewAdapter.TeamVideoClickListener clickListener;

    /**
     * A null list makes getItemCount throw. Elements are cast to TeamVideoBean.ResultBean when
     * read, so any other type fails at bind time.
     */
    public TeamVideoRecyclerViewAdapter(Context context, List list) {
        this.context = context;
        this.videos = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because getItemViewType returns the same constant for every
        // position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent,
                false);
        return new TeamVideoRecyclerViewAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TeamVideoRecyclerViewAdapter.ItemViewHolder) {
            TeamVideoRecyclerViewAdapter.ItemViewHolder viewHolder = (TeamVideoRecyclerViewAdapter
                    .ItemViewHolder) holder;
            // 圆角
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new
                    CenterCrop(), new RoundedCornersTransformation(DensityUtils.dpToPx(context, 4.0F), 0,
                    RoundedCornersTransformation.CornerType.TOP)));
            // CenterCrop runs before the corner transformation, so the cover is first cropped to
            // fill the view. Then only its TOP corners are rounded, by the radius dpToPx gives for
            // 4.0F, with a margin of 0. A failed load shows bg_place_holder_vote.
            Glide.with(context).load(videos.get(position).getCoverUrl()).apply(options).error(R
                    .drawable.bg_place_holder_vote).into(viewHolder.image_view);
            // The cover URL is loaded as given, but the avatar path is prefixed with the base
            // image address. A failed avatar load shows the colorGray7 color.
            Glide.with(context).load(ApiUrls.imageBaseUrl + videos.get(position).getTeamImgurl()).error(R
                    .color.colorGray7).into(viewHolder.circle_image);
            viewHolder.video_name.setText(videos.get(position).getVideoName());
            viewHolder.team_name.setText(videos.get(position).getTeamName());
            // Appending an empty string makes the count text, so setText does not treat a number
            // as a resource id.
            viewHolder.vote_num.setText(videos.get(position).getVoteCnt() + "");
            // videotime is taken as seconds and shown as total minutes and seconds, e.g. 125 s
            // shows 02:05 and 3725 s shows 62:05.
            long dura = videos.get(position).getVideotime();
            String formatText = DateUtil.formatDuration(dura);
            viewHolder.duration.setText(formatText);
            // Both gradient colors are opaque white, so the drawable paints a plain white
            // rectangle; the gradient type would only matter if the colors differed.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xFFFFFFFF, 0xFFFFFFFF});
            drawable.setShape(GradientDrawable.RECTANGLE);//设置形状 矩形
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置渐变的类型
            int radius = DensityUtils.dpToPx(context, 4.0F);
            // setCornerRadii takes an x and a y radius for each of the four corners in turn, so
            // eight equal values round every corner by the same amount.
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius,
                    radius, radius});
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable,
            // which does the same job.
            if (Build.VERSION.SDK_INT < 16) {
                viewHolder.ll_root.setBackgroundDrawable(drawable);
            } else {
                viewHolder.ll_root.setBackground(drawable);
            }
            // Both listeners capture the bound position and read clickListener at tap time, so
            // they do nothing until setOnItemClickListener has been called.
            viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
            viewHolder.ll_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemChildClick(v, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.circle_image)
        CircleImageView circle_image;
        @BindView(R.id.vote_num)
        TextView vote_num;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(TeamVideoRecyclerViewAdapter.TeamVideoClickListener
                                               listener) {
        this.clickListener = listener;
    }

    public interface TeamVideoClickListener {
        void onItemClick(View view, int position);
        void onItemChildClick(View view, int position);
    }
}

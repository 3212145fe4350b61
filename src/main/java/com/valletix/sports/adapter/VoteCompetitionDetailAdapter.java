/*
 * Shows a RecyclerView of competition entries. Each entry is a card with a Glide-loaded cover that
 * has rounded top corners, plus the team name, vote count and team number, over a rounded
 * background. Every position uses the same view type and layout, and each ViewHolder gets its
 * views through ButterKnife in its constructor. Taps on the card and on the vote button go to one
 * VoteItemListener, set through setItemListener, together with the bound position.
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
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PersonApplyBean;
import com.valletix.sports.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VoteCompetitionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, kept by reference rather than copied,
     * so changes to it need a notify call before they show.
     */
    private List<PersonApplyBean.ResultBean> items = new ArrayList<>();
    private VoteItemListener itemListener;
    /**
     * getItemViewType returns this for every row, and onCreateViewHolder ignores the type and
     * always inflates the same layout.
     */
    private final int viewType = 2;//内容

    public interface VoteItemListener{
        void onItemClick(View view, int position);
        void onVoteClick(View view, int position);
    }

    public VoteCompetitionDetailAdapter(Context context,List list){
        this.context = context;
        items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_competiton_detail, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // CenterCrop runs first to fill the image area, and then only the top corners are
            // rounded by 4 dp, so the cover meets the text below with square corners.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(DensityUtils.dpToPx(context, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP)));
            // The image URL is the shared base URL plus the item's relative path; if loading
            // fails, the vote placeholder drawable is shown.
            Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getTeamImgurl()).apply(requestOptions).error(R.drawable.bg_place_holder_vote).into(itemHolder.image_view);

            itemHolder.video_name.setText(items.get(position).getTeamName());
            // The count is shown with a fixed suffix, so a count of 12 becomes "12票"; the team
            // number gets a suffix the same way.
            itemHolder.vote_num.setText(items.get(position).getVoteCnt() + "票");
            itemHolder.team_no.setText(items.get(position).getTeamNo() + "号");

            // Both gradient stops are the same color, so the drawable fills evenly and serves only
            // to give the card rounded corners.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFFFFFF, 0xFFFFFFFF});
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            int radius = DensityUtils.dpToPx(context, 4.0F);
            // The eight values are x and y radii for each of the four corners, so every corner
            // shares the 4 dp radius.
            gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

            // setBackground exists only from API 16, so older devices go through the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {         //版本检查
                itemHolder.ll_root.setBackgroundDrawable(gd);
            } else {
                itemHolder.ll_root.setBackground(gd);
            }

            // The listener field is read at click time, so setItemListener still takes effect
            // after rows are bound; position is the index captured when this row was bound.
            itemHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, position);
                    }
                }
            });

            // Vote button taps go to onVoteClick, separately from taps on the whole card.
            itemHolder.vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onVoteClick(v, position);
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
        return items.size();
    }

    public void setItemListener(VoteItemListener itemListener){
        this.itemListener = itemListener;
    }

    /**
     * ButterKnife fills these fields from the row layout; they are not private, so the generated
     * binding class can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.vote_num)
        TextView vote_num;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;
        @BindView(R.id.team_no)
        TextView team_no;
        @BindView(R.id.vote)
        TextView vote;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

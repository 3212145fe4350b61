/*
 * Lists a team's videos in a RecyclerView, one row per video. Each row shows a rounded cover
 * image, the title, a formatted duration and the read count. A click anywhere on the row goes to
 * the registered listener with the row position. All values are read from the video at that
 * position in the list handed to the constructor, which the adapter keeps and does not copy.
 */
package com.valletix.sports.adapter;

import android.content.Context;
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
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * Returned by getItemViewType for every position, so all rows share one holder and layout.
   */
  private final int viewTypeItem = 2;
  TeamVideoBean.ResultBean firstVideo;
  TeamVideoBean.ResultBean secondVideo;
  TeamVideoBean.ResultBean thirdVideo;
  private Context context;
  private List<TeamVideoBean.ResultBean> videos = new ArrayList<>();
  private VideoClickListener clickListener;

  public TeamDetailVideoViewAdapter(Context context, List<TeamVideoBean.ResultBean> videos) {
    this.context = context;
    this.videos = videos;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_team_detail_video, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    return viewTypeItem;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof ItemViewHolder) {
      ItemViewHolder holder = (ItemViewHolder) viewHolder;

      // A non-empty cover URL is loaded with a corner radius of 4 and falls back to the
      // placeholder if loading fails. An empty or null URL loads the placeholder directly with the
      // same rounding, so every row ends up with an image.
      if (!TextUtils.isEmpty(videos.get(position).getCoverUrl())) {
        GlideLoader.loadRoundedWithErrorFromString(context,
            videos.get(position).getCoverUrl(),
            holder.image_view, 4,
            R.drawable.bg_place_holder);
      } else {
        GlideLoader.loadRoundedFromResId(context, R.drawable.bg_place_holder, holder.image_view, 4);
      }

      // An empty or null title hides the text view entirely. The other branch resets visibility
      // because a recycled row may arrive with the view hidden.
      if (TextUtils.isEmpty(videos.get(position).getVideoName())) {
        holder.video_name.setVisibility(View.GONE);
      } else {
        holder.video_name.setVisibility(View.VISIBLE);
        holder.video_name.setText(videos.get(position).getVideoName());
      }
      // Concatenation builds a String from the count, so setText receives text to show.
      holder.read_num.setText(videos.get(position).getReadCnt()+"");
      // Video length is in seconds
      // Minutes are not wrapped at one hour.
      // Example: 125 s is shown as 02:05.
      String time = DateUtil.formatDuration(videos.get(position).getVideotime());
      holder.video_time.setText(time);
      // The handler keeps the position captured during this bind and does nothing while no
      // listener is set.
      holder.rl_root.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(v, position);
          }
        }
      });

    }
  }


  @Override
  public int getItemCount() {
    return videos.size();
  }

  /**
   * Handlers read clickListener at click time, not when attached, so the listener can be set
   * before or after rows are bound.
   */
  public void setOnItemClickListener(VideoClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface VideoClickListener {
    void onItemClick(View view, int position);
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

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

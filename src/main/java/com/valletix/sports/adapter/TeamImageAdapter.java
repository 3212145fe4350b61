/*
 * Shows a team's images as thumbnails in a RecyclerView. For each cell, onBindViewHolder measures
 * the full screen width and sets the image height to a third of the width left after 42dp of
 * spacing. It then loads the thumbnail with rounded corners and forwards taps to the listener with
 * the cell position. The list from the constructor is kept and read directly by getItemCount and
 * each bind.
 */
package com.valletix.sports.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final int viewType = 2;
  private List<TeamVideoBean.ResultBean.TeamImageBean> images = new ArrayList<>();
  private ImageClickListener clickListener;
  private Context context;

  public TeamImageAdapter(Context context, List<TeamVideoBean.ResultBean.TeamImageBean> images) {
    this.context = context;
    this.images = images;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_image, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    return viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof ItemHolder) {
      ItemHolder holder = (ItemHolder) viewHolder;

      // The context must be an Activity, because the cast below needs its window manager; any
      // other Context throws ClassCastException. getRealMetrics reports the whole display,
      // including the area taken by system bars.
      DisplayMetrics dm = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
      int screenWidth = dm.widthPixels;

      // Three images per row, 42dp of spacing in total
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) holder.image_view.getLayoutParams();
      // Example: a 1080 px wide screen where 42dp converts to 126 px gives (1080 - 126) / 3 = 318
      // px, and integer division drops any remainder. Only the height is set here; the width comes
      // from the layout.
      params.height = (screenWidth - DensityUtils.dp2px(context, 42.0F)) / 3;
      // Setting the params back on the view applies the new height.
      holder.image_view.setLayoutParams(params);

      GlideLoader.loadRoundedFromString(context, images.get(position).getThumbnailUrl(),
          holder.image_view, 4);
      holder.image_view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) {
            // The listener gets only the position, not the clicked view.
            clickListener.onItemClick(position);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return images.size();
  }

  public void setOnItemClickListener(ImageClickListener clickListener) {
    this.clickListener = clickListener;
  }

  class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view)
    ImageView image_view;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface ImageClickListener {
    void onItemClick(int position);
  }
}

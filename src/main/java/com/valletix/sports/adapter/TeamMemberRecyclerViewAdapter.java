/*
 * Lists team members in a RecyclerView, or a single placeholder image when there are none.
 * getItemCount and getItemViewType both test whether the member list is empty. onCreateViewHolder
 * picks the placeholder or member layout from that type, and onBindViewHolder fills whichever
 * holder came back. A member row loads the avatar and shows the name and a leader badge. Taps on
 * its remove button go to the registered listener with the row position. The list given to the
 * constructor is kept as the adapter's list.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberRecyclerViewAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Type values must match between getItemViewType and onCreateViewHolder; any type other than
   * viewTypeEmpty gets a member row.
   */
  private final int viewTypeEmpty = 1;
  private final int viewTypeItem = 2;
  private List<TeamMemberBean.ResultBean> members = new ArrayList<>();
  private Context context;
  private TeamMemberClickListener clickListener;
  private int mode;

  public TeamMemberRecyclerViewAdapter(Context context, List members,int mode) {
    this.context = context;
    this.members = members;
    this.mode=mode;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == viewTypeEmpty) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
      return new EmptyViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false);
      return new ItemViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // With no members the only position, 0, is the placeholder; otherwise every position is a
    // member row, so the two kinds never mix in one list.
    return members.size() == 0 ? viewTypeEmpty : viewTypeItem;
  }

  @Override
  public int getItemCount() {

    // An empty list still shows one placeholder item
    return members.size() == 0 ? 1 : members.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof ItemViewHolder) {
      ItemViewHolder holder = (ItemViewHolder) viewHolder;
      // The avatar URL is the image base URL plus the member's photo path, and the head portrait
      // drawable is shown when loading fails.
      Glide.with(context).load(ApiUrls.imageBaseUrl + members.get(position).getPhotoPath())
          .error(R.drawable.head_portrait).into(holder.image_view);
      holder.member_name.setText(members.get(position).getTeamMemberName());
      // Only a leader flag of exactly 1 shows the badge. The GONE branch keeps a recycled row from
      // showing a badge for the wrong member.
      if (members.get(position).getIsLeader()==1){
        holder.iv_leader.setVisibility(View.VISIBLE);
      }
      else{
        holder.iv_leader.setVisibility(View.GONE);
      }
      members.get(position).getTeamMemberId();
      PreferenceUtils.getInt(context,"TeamMemberId",-1);
      // Only the remove button is made clickable here, not the whole row; the listener receives
      // that button and the bound position.
      holder.kick_out.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(v, position);
          }
        }
      });
    } else {
      // Reaching this branch means the list was empty, so the holder is the placeholder created
      // for viewTypeEmpty.
      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
      // The drawable is set as the view's background rather than its image source.
      emptyViewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
    }
  }

  public void setOnItemClickListener(TeamMemberClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface TeamMemberClickListener {
    void onItemClick(View view, int position);
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view)
    CircleImageView image_view;
    @BindView(R.id.kick_out)
    ImageView kick_out;
    @BindView(R.id.member_name)
    TextView member_name;
    @BindView(R.id.iv_leader)
    ImageView iv_leader;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.empty_view)
    ImageView empty_view;

    public EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

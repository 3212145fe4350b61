/*
 * Shows a strip of team member avatars followed by one extra "more" cell. The constructor keeps up
 * to six members, and getItemCount adds one cell to that. onBindViewHolder loads a fixed drawable
 * into the last cell and each member's photo into the others. Every cell forwards clicks to the
 * registered listener with its position, so a listener can tell the "more" cell apart by a
 * position equal to the member count.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<TeamMemberBean.ResultBean> members = new ArrayList<>();
  private Context context;
  private MemberClickListener clickListener;

  public TeamDetailMemberAdapter(Context context, List<TeamMemberBean.ResultBean> members) {
    this.context = context;
    // Show at most six members
    if (members.size() > 6) {
      for (int i = 0; i < 6; i++) {
        this.members.add(members.get(i));
      }
    } else {
      this.members = members;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every cell uses the same layout and Type0Holder; viewType is not consulted.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_team, parent, false);
    return new Type0Holder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof Type0Holder) {
      final Type0Holder holder = (Type0Holder) viewHolder;
      // The extra last item is the "more" entry
      if (position == members.size()) {
        Glide.with(context).load(R.drawable.competition_team_more).into(holder.circleImageView);
      } else {
        // The photo URL is the image base URL followed by the member's photo path.
        Glide.with(context).load(ApiUrls.imageBaseUrl + members.get(position).getPhotoPath()).into(holder.circleImageView);
      }
      // position is fixed when the cell is bound, so each click handler carries its own index,
      // including the "more" index.
      holder.ll_root.setOnClickListener(new View.OnClickListener() {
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
    // Example: nine members are cut to six kept entries, so the count is 7 and position 6 is the
    // "more" cell. An empty list gives a count of 1 that shows only that cell.
    return members.size() + 1;
  }

  public void setOnItemClickListener(MemberClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface MemberClickListener {
    void onItemClick(View view, int position);
  }

  class Type0Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    public Type0Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

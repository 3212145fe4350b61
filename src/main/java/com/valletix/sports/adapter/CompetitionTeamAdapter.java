/*
 * Shows at most six team avatars followed by one fixed "more" tile. The constructor trims the
 * list, getItemCount adds one for the tile, and onBindViewHolder loads either the tile image or a
 * team image from the image base URL. Taps on any tile, the last one included, go to the listener
 * with their position.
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
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.api.ApiUrls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private OnTeamClickListener listener;
	/**
	 * Starts as a fresh list, which is filled only when more than six teams are given; otherwise
	 * it is replaced by the caller's list.
	 */
	private List<TeamBean.ResultBean> items = new ArrayList<TeamBean.ResultBean>();

	public CompetitionTeamAdapter(Context context, List<TeamBean.ResultBean> items) {
		this.context = context;
		// Keeps the first six entries: 10 teams give 6 kept, while 6 or fewer are used as given.
		if (items.size() > 6) {
			for (int i = 0; i < 6; i++) {
				this.items.add(items.get(i));
			}
		} else {
			this.items = items;
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_team, parent, false);
		return new Type0Holder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof Type0Holder) {
			Type0Holder type0Holder = (Type0Holder) holder;
			// The position one past the last team is the extra tile; with 6 kept teams that is
			// position 6.
			if (position == items.size()) {
				//加载图片
				Glide.with(context).load(R.drawable.competition_team_more).into(type0Holder.circleImageView);
			} else {
				//加载图片
				Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getTeamImgurl()).into(type0Holder.circleImageView);
			}
			// A tap on the extra tile also reaches onItemClick, with a position equal to the kept
			// team count, so listeners tell it apart by that value.
			type0Holder.ll_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onItemClick(view, position);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// One more than the kept teams for the trailing tile, so an empty list still shows the
		// tile alone.
		return items.size() + 1;
	}

	class Type0Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.circleImageView)
		CircleImageView circleImageView;
		@BindView(R.id.ll_root)
		LinearLayout ll_root;

		public Type0Holder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	public void setListener(OnTeamClickListener listener) {
		this.listener = listener;
	}

	public interface OnTeamClickListener {
		void onItemClick(View view, int position);
	}

}

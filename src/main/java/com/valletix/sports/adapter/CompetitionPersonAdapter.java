/*
 * Shows a list of applicants, each as an avatar loaded from the image base URL plus the item's
 * image path, with a team name under it. When the list is empty it shows a single placeholder row
 * instead. getItemCount and getItemViewType both test emptiness, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it by holder class. Taps on a row go to the listener
 * set with setListener, if any.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.bean.PersonApplyBean;
import com.valletix.sports.api.ApiUrls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private OnItemClickListener listener;
	/**
	 * Holds the list passed to the constructor itself, so later changes by the caller show here
	 * only after the adapter is notified.
	 */
	private List<PersonApplyBean.ResultBean> items = new ArrayList<PersonApplyBean.ResultBean>();
	/**
	 * The two view-type codes only need to differ; onCreateViewHolder treats every code other than
	 * the empty one as a normal row.
	 */
	private final int emptyViewType = 1;
	private final int itemViewType = 2;

	public CompetitionPersonAdapter(Context context, List<PersonApplyBean.ResultBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == emptyViewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
			return new EmptyViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_person, parent, false);
			return new ItemViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// The holder class, not the position, chooses the branch, so the cast below is only
		// reached for the single placeholder row.
		if (holder instanceof ItemViewHolder) {
			final ItemViewHolder viewHolder = (ItemViewHolder) holder;
			//加载图片
			Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getTeamImgurl()).error(R.drawable.head_portrait).into(viewHolder.image_view);
			viewHolder.member_name.setText(items.get(position).getTeamName());
			// The listener is looked up at tap time, so one set after binding still receives
			// clicks; it gets the position captured when this row was bound.
			viewHolder.crdView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onItemClick(view, position);
					}
				}
			});
		} else {
			EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
			viewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// An empty list makes every position the empty type, which pairs with the count of 1
		// below.
		if (items.size() == 0) {
			return emptyViewType;
		} else {
			return itemViewType;
		}
	}


	@Override
	public int getItemCount() {
		// Returning 1 for an empty list keeps one placeholder row visible; for example, 0 items
		// give one empty row, while 3 items give three normal rows.
		if (items.size() == 0) {
			return 1;
		} else {
			return items.size();
		}
	}


	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.image_view)
		CircleImageView image_view;
		@BindView(R.id.member_name)
		TextView member_name;
		@BindView(R.id.crdView)
		FrameLayout crdView;

		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	class EmptyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.empty_view)
		ImageView empty_view;
		public EmptyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}


	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}


}

/*
 * Shows a list of competitions with a picture, title, date range, signup status and read count. An
 * empty list is shown as one placeholder row. Each bind compares the current clock with the item's
 * signup start and end times to pick a status image and a countdown text. Taps on a row's root go
 * to the listener set with setListener, if any.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CompetitionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private OnRecyclerItemClickListener listener;
	/**
	 * Keeps the caller's list itself, so the caller must notify the adapter after changing it.
	 */
	private List<CompetitionBean.ResultBean> items = new ArrayList<CompetitionBean.ResultBean>();
	private final int emptyViewType = 1;
	private final int itemViewType = 2;

	public CompetitionRecyclerViewAdapter(Context context, List<CompetitionBean.ResultBean> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == emptyViewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
			return new EmptyViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition, parent, false);
			return new ItemViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Only normal rows carry item data; the else branch handles the placeholder shown when the
		// list is empty.
		if (holder instanceof ItemViewHolder) {
			final ItemViewHolder viewHolder = (ItemViewHolder) holder;
			//加载图片
			GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + items.get(position).getMatchImgurl(), viewHolder.image_view, 4, R.drawable.bg_place_holder);
			viewHolder.news_title.setText(items.get(position).getMatchTitle());
			//设置内容
			SimpleDateFormat info_formatter = new SimpleDateFormat("yyyy.MM.dd");
			String beginTime = info_formatter.format(items.get(position).getDateBegin());
			String endTime = info_formatter.format(items.get(position).getDateEnd());
			viewHolder.location.setText(beginTime + " - " + endTime);
			//判断赛事报名状态并进行相应显示
			long now = System.currentTimeMillis();
			long start = items.get(position).getMatchTime();
			long end = items.get(position).getMatchEndtime();
			// Whole days left until signup ends, truncated by integer division: 2.5 days
			// (216,000,000 ms) gives 2, and 20 hours gives 0.
			long distance = (end - now) / (1000 * 60 * 60 * 24);
			// Three cases: before the start shows the not-yet-open image, after the end shows the
			// closed image, and between them shows the open image plus a countdown; the countdown
			// text is hidden in the first two because holders are reused.
			if (now < start) {
				viewHolder.iv_already_apply.setImageResource(R.drawable.appply_start);
				viewHolder.time.setVisibility(View.GONE);
			} else if (now > end) {
				viewHolder.iv_already_apply.setImageResource(R.drawable.apply_end);
				viewHolder.time.setVisibility(View.GONE);
			} else {
				viewHolder.iv_already_apply.setImageResource(R.drawable.apply_ing);
				viewHolder.time.setVisibility(View.VISIBLE);
				// Under one whole day left, the fixed soon-to-end text replaces the day count.
				if (distance < 1) {
					viewHolder.time.setText("报名即将结束");
				} else {
					viewHolder.time.setText("距离报名结束：" + (int) distance + "天");
				}
			}
			// Visibility is set in both branches because a recycled holder may still show a count
			// from an earlier item; a count of 0 hides the row.
			if(items.get(position).getReadCnt()>0){
				viewHolder.ll_read_cnt.setVisibility(View.VISIBLE);
				viewHolder.read_num.setText(items.get(position).getReadCnt() + "");
			}else{
				viewHolder.ll_read_cnt.setVisibility(View.GONE);
			}
			// The listener is read at tap time and receives the position captured at bind time.
			viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onItemClick(view, position);
					}
				}
			});
		} else {
			// Only the placeholder row reaches this branch, since the empty type is the only one
			// that creates this holder.
			EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
			viewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (items.size() == 0) {
			return emptyViewType;
		} else {
			return itemViewType;
		}
	}


	@Override
	public int getItemCount() {
		// With no items the adapter reports one row so the placeholder is visible; otherwise one
		// row per item.
		if (items.size() == 0) {
			return 1;
		} else {
			return items.size();
		}
	}


	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rl_root)
		FrameLayout rl_root;
		@BindView(R.id.image_view)
		ImageView image_view;
		@BindView(R.id.news_title)
		TextView news_title;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.location)
		TextView location;
		@BindView(R.id.rl_info)
		RelativeLayout rl_info;
		@BindView(R.id.iv_already_apply)
		ImageView iv_already_apply;
		@BindView(R.id.read_num)
		TextView read_num;
		@BindView(R.id.ll_read_cnt)
		LinearLayout ll_read_cnt;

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


	public void setListener(OnRecyclerItemClickListener clickListener) {
		this.listener = clickListener;
	}

	public interface OnRecyclerItemClickListener {
		void onItemClick(View view, int position);

		void onSecondaryClick(View view, int position);
	}

}

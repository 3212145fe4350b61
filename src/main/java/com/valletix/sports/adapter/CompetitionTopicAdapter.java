/*
 * Shows topic cards with a picture, title, viewer count and the name and age of the latest team
 * video. Every row uses one view type and one holder. On each bind the age is turned into a
 * relative label from the current clock, and the source and time lines are hidden together when
 * the latest video has no user name. Taps on the card go to the listener set with setListener, if
 * any.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CompetitionTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private OnTopicClickListener listener;
	private List<TopicBean1.ResultBean> items = new ArrayList<TopicBean1.ResultBean>();
	/**
	 * The single view type returned for all positions; onCreateViewHolder ignores it and always
	 * inflates the topic card.
	 */
	private final int viewType=1;

	public CompetitionTopicAdapter(Context context, List<TopicBean1.ResultBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_topic, parent, false);
		return new Style1Holder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof Style1Holder) {
			Style1Holder viewHolder = (Style1Holder) holder;
			// The picture is loaded through the project's GlideLoader helper from the image base
			// URL plus the item's path.
			GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + items.get(position).getThemeImgurl(), viewHolder.pic, 4, R.drawable.bg_place_holder);
			viewHolder.attention_cnt.setText(items.get(position).getReadCnt() + "人围观");
			viewHolder.competition_name.setText(items.get(position).getThemeTitle());
			//获取日期
			long lastTime = items.get(position).getLastTeamVideo().getInserttime();
			long current = System.currentTimeMillis();
			// Age in milliseconds; an insert time in the future gives a negative value, which
			// falls in the first case below.
			long time = current - lastTime;
			// Thresholds are a minute, an hour and a day in milliseconds; for example 150,000 ms
			// gives 2 in the minutes label, and 5,400,000 ms gives 1 in the hours label.
			if (time < 1000 * 60) {
				viewHolder.time.setText("刚刚");
			} else if (time < 1000 * 60 * 60) {
				viewHolder.time.setText(time / (1000 * 60) + "分钟前");
			} else if (time < 1000 * 60 * 60 * 24) {
				viewHolder.time.setText(time / (1000 * 60 * 60) + "小时前");
			} else {
				SimpleDateFormat format = new SimpleDateFormat("MM-dd");
				// Older entries show month and day in the device zone.
				viewHolder.time.setText(format.format(lastTime));
			}
			// This check runs after the time text is set and decides both lines' visibility, so an
			// empty user name hides the time even though it was filled in.
			if (!TextUtils.isEmpty(items.get(position).getLastTeamVideo().getUserChName())) {
				viewHolder.news_source.setVisibility(View.VISIBLE);
				viewHolder.news_source.setText(items.get(position).getLastTeamVideo().getUserChName());
				viewHolder.time.setVisibility(View.VISIBLE);
			} else {
				viewHolder.news_source.setVisibility(View.GONE);
				viewHolder.time.setVisibility(View.GONE);
			}
			// The listener is read when the card is tapped and receives the position captured at
			// bind time.
			viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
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
		// No placeholder row: an empty list shows nothing.
		return items.size();
	}


	class Style1Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.news_source)
		TextView news_source;
		@BindView(R.id.competition_name)
		TextView competition_name;
		@BindView(R.id.attention_cnt)
		TextView attention_cnt;
		@BindView(R.id.pic)
		ImageView pic;
		@BindView(R.id.cardView)
		CardView cardView;

		public Style1Holder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}


	public void setListener(OnTopicClickListener listener) {
		this.listener = listener;
	}

	public interface OnTopicClickListener {
		void onItemClick(View view, int position);
	}

}

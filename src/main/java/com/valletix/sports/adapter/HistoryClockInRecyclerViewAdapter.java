/*
 * Shows a history of clock-in records, one row per HistoryClockBean, or a single placeholder row
 * when the list is empty. getItemCount and getItemViewType both test the list size. An empty list
 * yields one item of the empty type, and onCreateViewHolder inflates the empty layout for it.
 * Otherwise every position gets the row layout. onBindViewHolder tells the two holders apart by
 * their class.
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

import com.valletix.sports.R;
import com.valletix.sports.bean.HistoryClockBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryClockInRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryClockBean> items = new ArrayList<>();
    private Context context;
    private final int emptyViewType = 1;
    private final int itemViewType = 2;

    /**
     * The list passed in replaces the default empty one. It is read directly on every count and
     * bind, so it must not be null.
     */
    public HistoryClockInRecyclerViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than emptyViewType gets the row layout.
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_clock_in, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.time.setText(items.get(position).getInserttime());
            // The sign count is followed by the suffix 次, so a count of 3 reads 3次.
            holder1.clockin_num.setText(items.get(position).getSignCnt() + "次");
            // The complete mark shows only when the sign count equals the total exactly. For
            // example, 5 of 5 shows it, while 4 of 5 hides it, and so would 6 of 5.
            if (items.get(position).getSignCnt() == items.get(position).getTotal()) {
                holder1.history_clockin_complete.setVisibility(View.VISIBLE);
            } else {
                holder1.history_clockin_complete.setVisibility(View.GONE);
            }
        } else {
            // Reached only for the one placeholder position of an empty list.
            EmptyViewHolder holder1 = (EmptyViewHolder) holder;
            holder1.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, decided solely by whether the list is empty.
        if (items.size() == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 1;//返回一个item的view
        } else {
            return items.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_clockin_complete)
        ImageView history_clockin_complete;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.cardView)
        FrameLayout cardView;
        @BindView(R.id.clockin_num)
        TextView clockin_num;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

    public interface HistoryClockInItemClickListener {
        void onItemClick(View view, int position);
    }

    private HistoryClockInItemClickListener listener;

    public void setListener(HistoryClockInItemClickListener listener) {
        this.listener = listener;
    }
}

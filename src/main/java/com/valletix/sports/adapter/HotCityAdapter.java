/*
 * Lists area names from a LocationBean result list, one item_hot_city row per entry. A tap on a
 * name is passed to a listener together with its position. The count is the list size, so an empty
 * list shows nothing. Taps made before setListener are ignored.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocationBean.ResultBean> areas = new ArrayList<>();
    private Context context;
    private final int emptyViewType = 1;
    private final int itemViewType = 2;

    public HotCityAdapter(Context context, List areas) {
        this.context = context;
        // The given list replaces the initial empty one. It must not be null, because getItemCount
        // reads its size.
        this.areas = areas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder created here is an ItemViewHolder, so this check always passes.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.textview.setText(areas.get(position).getAreaName());
            // The handler sits on the TextView rather than on itemView. It reports the position
            // this bind received.
            holder1.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
        TextView textview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HotCityItemClickListener {
        void onItemClick(View view, int position);
    }

    private HotCityItemClickListener listener;

    public void setListener(HotCityItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a list of city names, one row per entry, with no placeholder when the list is empty. Every
 * row uses the same layout and holder. A tap on a row's container goes, with its position, to the
 * OnItemClickListener set by the caller, if any.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor's raw list. getItemCount calls size on it, so it must not be
     * null, and its entries must be LocationBean.ResultBean.
     */
    private List<LocationBean.ResultBean> cities = new ArrayList<>();

    public SearchCityRecyclerViewAdapter(Context context, List cities) {
        this.context = context;
        this.cities = cities;
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_city_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Always true, since onCreateViewHolder only creates this holder type.
        if (viewHolder instanceof ImageViewHolder) {
            final ImageViewHolder holder = (ImageViewHolder) viewHolder;
            holder.name.setText(cities.get(position).getAreaName());
            // The position captured at bind time is passed on. The listener field is read at tap
            // time, so it may be set after binding.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.name)
        TextView name;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * An empty list gives zero rows, so nothing is shown.
     */
    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

}

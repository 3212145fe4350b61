/*
 * Displays an array of city names, one hot_city_item row per element, in array order. getItemCount
 * returns the array length and onBindViewHolder indexes the array by position, so the array must
 * be non-null. The reference is stored as given, so later changes to the array's elements show on
 * the next bind.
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

public class HotCityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] cities;
    private Context context;

    public HotCityRecyclerViewAdapter(Context context, String[] cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every position, and viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_city_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // Each position maps straight to the array element at the same index, so position 2
            // shows cities[2].
            holder1.tv_hot_city.setText(cities[position]);
            holder1.tv_hot_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cities.length;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hot_city)
        TextView tv_hot_city;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

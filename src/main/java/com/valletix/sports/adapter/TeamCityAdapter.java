/*
 * Shows a list of cities in a RecyclerView, one row per entry, and tracks which city is picked.
 * Every row uses the same layout and holder. onBindViewHolder writes the area name, colors the
 * text and shows or hides a check mark from the city's selected flag, then attaches a click
 * handler. The handler notifies the registered listener first and then moves the selected flag so
 * that only the clicked city carries it; the new colors appear once rows are bound again. The
 * constructor keeps the caller's list as is, so adapter and caller share the same city objects and
 * their flags.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.view.pickerview.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市的adapter
 *
 */

public class TeamCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final int itemTypeOne = 1;
  private final int itemViewType = 2;
  /**
   * The constructor replaces this with the caller's list; getItemCount and every bind read from
   * it.
   */
  private List<LocationBean.CityBean> cities = new ArrayList<>();
  private Context context;
  private CityClickListener clickListener;

  public TeamCityAdapter(Context context, List cities) {
    this.context = context;
    this.cities = cities;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_city, parent, false);
    return new RightViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof RightViewHolder) {
      final RightViewHolder holder = (RightViewHolder) viewHolder;
      holder.classify_text.setText(cities.get(position).getAreaName());
      holder.ll_root.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) {
            // The listener is called before the selection flags change and receives the position
            // captured when this row was bound.
            clickListener.onItemClick(v, position);
          }
          // Only the clicked city stays selected
          for (LocationBean.CityBean cityBean : cities) {
            cityBean.setSelected(false);
          }
          cities.get(position).setSelected(true);
        }
      });

      if (cities.get(position).isSelected()) {
        holder.classify_text
            .setTextColor(context.getResources().getColor(R.color.theme_color));
        holder.iv_selected.setVisibility(View.VISIBLE);
      } else {
        holder.classify_text
            .setTextColor(context.getResources().getColor(R.color.titleColor));
        // INVISIBLE, unlike GONE, still reserves the check mark's space in the layout.
        holder.iv_selected.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports the same type, and onCreateViewHolder ignores the type, so one holder
    // class serves all rows.
    return itemViewType;
  }

  @Override
  public int getItemCount() {
    return cities.size();
  }

  public void setOnItemClickListener(CityClickListener clickListener) {
    this.clickListener = clickListener;
  }

  class RightViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text)
    TextView classify_text;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    public RightViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the three @BindView fields through the matching RightViewHolder
      // binding class.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface CityClickListener {
    void onItemClick(View view, int position);
  }
}

/*
 * Lists area entries as a single-choice list, where each row shows an area name. The row whose
 * bean is flagged selected gets the theme text color and a visible check mark. Tapping a row first
 * notifies the registered listener with the position, then clears the flag on every bean and sets
 * it on the tapped one. The adapter works on the caller's list itself, so the caller and the
 * adapter see the same beans and flags.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.view.pickerview.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class TeamProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int headerViewType = 1;
    private final int itemViewType = 2;
    private Context context;
    private List<LocationBean> locations = new ArrayList<>();
    private TeamProvinceAdapter.OnItemClickListener clickListener;

    /**
     * Keeps the given list rather than a copy, and a null list makes getItemCount throw
     * NullPointerException. The raw List must hold LocationBean elements, or the typed reads below
     * fail with ClassCastException.
     */
    public TeamProvinceAdapter(Context context, List list) {
        super();
        this.context = context;
        this.locations = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_province, parent, false);
        return new RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RightViewHolder) {
            RightViewHolder viewHolder = (RightViewHolder) holder;
            viewHolder.classify_text.setText(locations.get(position).getAreaName());
            viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change, so inside onItemClick the
                    // previously chosen bean is still the selected one.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                    // Nothing here rebinds rows, so the colors and check marks only reflect the
                    // new flag once the rows are bound again.
                    for (LocationBean bean : locations) {
                        bean.setSelected(false);
                    }
                    locations.get(position).setSelected(true);
                }
            });
            // Both branches set the color and the visibility, because a recycled holder keeps
            // whatever the last row left in it.
            if (locations.get(position).isSelected()) {
                viewHolder.classify_text.setTextColor(context.getResources().getColor
                        (R.color.theme_color));
                viewHolder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.classify_text.setTextColor(context.getResources().getColor(R.color.titleColor));
                viewHolder.iv_selected.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView classify_text;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @BindView(R.id.ll_root)
        RelativeLayout ll_root;

        public RightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Shows reminder entries in a RecyclerView, or one placeholder image when the list is empty.
 * getItemCount and getItemViewType both branch on whether the list is empty. onCreateViewHolder
 * inflates the layout for the chosen type, and onBindViewHolder fills a row from the entry at its
 * position. Taps on a row or on its acknowledge text go, with the position, to the
 * OnItemActionListener set by the caller, if any.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PreferentialRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final int emptyViewType = 1;
    private final int itemViewType = 2;
    /**
     * Replaced by the constructor's raw list, which is kept by reference. It must not be null,
     * since getItemCount calls size on it, and it must hold ResultBean entries.
     */
    private List<PreferentialRemindBean.ResultBean> items = new ArrayList<>();


    public PreferentialRemindAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.preferential_remind_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.commodity_name.setText(items.get(position).getReferentName());

            // createTime is taken as epoch milliseconds and shown as a day in the device's default
            // time zone; for example, 0 gives 1970-01-01 under UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(Long.valueOf(items.get(position).getCreateTime()));
            holder.date.setText(date);
            // A null or empty description hides the text view instead of leaving a blank line.
            if (TextUtils.isEmpty(items.get(position).getReferentDsc())) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(items.get(position).getReferentDsc());
            }
            // A non-empty picture path is joined to ApiUrls.imageBaseUrl and passed to
            // GlideLoader; a null or empty path hides the icon.
            if (!TextUtils.isEmpty(items.get(position).getPicUrl())) {
                holder.more_icon.setVisibility(View.VISIBLE);
                GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + items.get(position).getPicUrl(), holder.more_icon, 4, R.drawable.banner);
            } else {
                holder.more_icon.setVisibility(View.GONE);
            }
            // isNeedReceive 0 hides the acknowledge text and its divider. A value of 1 shows both,
            // and then isReceiveFinish 0 gives the theme colour and enables the text. Any other
            // isReceiveFinish value greys the text and disables it, so its taps are ignored.
            if(items.get(position).getIsNeedReceive()==0){
                holder.i_konw.setVisibility(View.GONE);
                holder.kow_line.setVisibility(View.GONE);
            }else if (items.get(position).getIsNeedReceive()== 1){
                holder.i_konw.setVisibility(View.VISIBLE);
                holder.kow_line.setVisibility(View.VISIBLE);
                if (items.get(position).getIsReceiveFinish()==0){
                    holder.i_konw.setTextColor(context.getResources().getColor(R.color.theme_color));
                    holder.i_konw.setEnabled(true);
                }else{
                    holder.i_konw.setTextColor(context.getResources().getColor(R.color.subheadColor));
                    holder.i_konw.setEnabled(false);
                }
            }
            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks. The position passed is the one captured when the row was bound.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position);
                    }
                }
            });
            holder.i_konw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onKnowClick(view, position);
                    }
                }
            });

        } else {
            // Only the empty holder reaches here, as onCreateViewHolder creates no other type.
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            emptyViewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R.id.commodity_name)
        TextView commodity_name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.more_icon)
        ImageView more_icon;
        @BindView(R.id.i_konw)
        TextView i_konw;
        @BindView(R.id.kow_line)
        View kow_line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With an empty list, the single placeholder position gets the empty type; otherwise every
     * position is a reminder row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    /**
     * Returns 1 for an empty list so the placeholder appears; otherwise one row per entry, e.g. 3
     * entries give 3 rows.
     */
    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    private OnItemActionListener clickListener;

    public void setOnItemActionListener(OnItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onItemClick is for row taps and onKnowClick for acknowledge-text taps.
     */
    public interface OnItemActionListener {
        void onItemClick(View v, int pos);
        void onKnowClick(View v, int pos);
    }

}

/*
 * Lists application entries under one header row whose title depends on status. Position 0 always
 * uses the header layout with a title and item count. Each later position p shows items.get(p -
 * 1), so getItemCount is the list size plus one. Rows show a rounded match image, the match name
 * and the item name, and taps on a row go to the OnApplyItemClickListener set with
 * setOnItemClickListener.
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
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.MyApplyBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class MyApplyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyApplyBean.ResultBean.bean> items = new ArrayList<>();
    private Context context;
    private OnApplyItemClickListener itemClickListener;
    private final int emptyViewType = 1;
    private final int itemViewType = 2;
    /**
     * Chooses the header title: 0 for in progress, 1 for starting soon, any other value for ended.
     */
    private int status;
    private int index;

    public MyApplyViewAdapter(Context context, List items, int status) {
        this.context = context;
        this.items = items;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_my_apply, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_apply, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Shifts by one for the header row: with 3 items, positions 1 to 3 read indexes 0 to
            // 2.
            MyApplyBean.ResultBean.bean item = items.get(position - 1);

            // The image URL is the base URL plus the match image path; the 3 and bg_place_holder
            // are handed to GlideLoader unchanged.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + item.getMatchImgurl(), holder.image_view, 3, R.drawable.bg_place_holder);

            holder.competition_name.setText(item.getMatchName());

            //设置选项名称
            holder.price_text.setText(item.getItemName());

            holder.rl_commodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position given counts the header row, so the matching list index is
                        // position - 1.
                        itemClickListener.onApplyItemClick(v, position);
                    }
                }
            });
        } else {
            // The header shows the full list size, so it reads (0) when the list is empty and is
            // then the only row.
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            //设置标题
            if (status == 0) {
                holder.tv_title.setText("正在进行（" + items.size() + "）");
            } else if (status == 1) {
                holder.tv_title.setText("即将开始（" + items.size() + "）");
            } else {
                holder.tv_title.setText("已结束（" + items.size() + "）");
            }
        }
    }


    @Override
    public int getItemCount() {
        // The extra row is the header, present even for an empty list: 0 items give 1 row, 3 items
        // give 4.
        return items.size() + 1;
    }

    /*
    * 报名项点击事件
    * */
    public interface OnApplyItemClickListener {
        void onApplyItemClick(View view, int position);
    }

    /*
    * 设置点击监听
    * */
    public void setOnItemClickListener(OnApplyItemClickListener listener) {
        itemClickListener = listener;
    }

    //根据当前的position返回不同的 viewType 决定创建不同的 view 用于显示
    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type; every other position is a list item.
        if (position == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_commodity)
        RelativeLayout rl_commodity;

        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.competition_name)
        TextView competition_name;
        @BindView(R.id.price_text)
        TextView price_text;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

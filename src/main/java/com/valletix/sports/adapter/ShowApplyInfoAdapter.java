/*
 * Lists configured person fields, each row showing a display name and either a text value or a
 * rounded image. The adapter is built over a list of PersonConfigListBean items and inflates the
 * same row layout for every position. On bind it chooses the text view or the image view by the
 * item's input type. Taps on the image are passed to an ItemClickListener together with the holder
 * and the position.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示报名信息适配器
 */
public class ShowApplyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the list given to the constructor, so the empty default is not kept. A null list
     * makes getItemCount throw.
     */
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> items = new ArrayList<>();
    private Context context;
    private final int viewType = 2;
    private ItemClickListener listener;

    public ShowApplyInfoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates the item layout and builds an ItemViewHolder, whatever viewType is
        // passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_apply_info, parent, false);
        return new ItemViewHolder(view);
    }


    //填充onCreateViewHolder方法返回的holder中的控件
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Always true for holders made by onCreateViewHolder above.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            EditApplyInfoBean.ResultBean.PersonConfigListBean item = items.get(position);
            itemHolder.tv_defined.setText(item.getZhName()); //填充数据

            // Input type 1 shows the initial value in the EditText. Type 2 loads it as an image
            // path appended to the image base URL, with rounding 4. For any other type neither
            // view's visibility changes, so both keep their state from the holder's previous bind.
            if (item.getInputType() == 1) {//文本
                itemHolder.tv_defined_content.setVisibility(View.VISIBLE);
                itemHolder.circle_image.setVisibility(View.GONE);
                itemHolder.tv_defined_content.setText(item.getInitValue());
            } else if (item.getInputType() == 2) {
                itemHolder.circle_image.setVisibility(View.VISIBLE);
                itemHolder.tv_defined_content.setVisibility(View.GONE);
                GlideLoader.loadRoundedFromString(context, ApiUrls.imageBaseUrl+item.getInitValue(), itemHolder.circle_image, 4);
            }

            // Set on each bind, replacing the previous listener. It captures this bind's position,
            // and the listener field is read only when the image is tapped, so a listener set
            // later still receives taps.
            itemHolder.circle_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onItemClick(itemHolder,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    //所有条目使用同一种view类型
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.tv_defined)
        TextView tv_defined;
        @BindView(R.id.circle_image)
        public ImageView circle_image;
        @BindView(R.id.tv_defined_content)
        public EditText tv_defined_content;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(ShowApplyInfoAdapter.ItemViewHolder holder, int position);
    }
}

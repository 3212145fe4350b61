/*
 * Lists places in a RecyclerView, one row for each entry of a caller-given list. Each row shows a
 * name and, when the address is present as text, the address too. Every row uses the same layout
 * and holder, so onCreateViewHolder never looks at viewType. Row clicks reach an optional listener
 * with the row position.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 2;
    private Context context;
    //页面消息列表
    private List<PoiBean.PoisBean> poiList = new ArrayList<PoiBean.PoisBean>();
    private PoiClickListener listener;



    /*
    传入相关数据:list集合与上下文
     */
    public PoiAdapter(Context context, List<PoiBean.PoisBean> poiList) {
        this.context = context;
        // The given list is used directly, and an empty list shows no rows.
        this.poiList = poiList;
    }

    /*
    初始化ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            holder.name.setText(poiList.get(position).getName());

            // The address is typed Object, so only a String value is shown; null or any other type
            // hides the street line.
            Object address = poiList.get(position).getAddress();
            if (address!=null){
                if (address instanceof String){
                    holder.street.setText((String)address);
                    // VISIBLE is set again because a reused holder may have been hidden by an
                    // earlier row.
                    holder.street.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the street line's space in the layout.
                    holder.street.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.street.setVisibility(View.INVISIBLE);
            }

            // The click reports the position bound here; nothing happens until
            // setOnItemClickListener supplies a listener.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(v,position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns one fixed type for every row, matching the single holder kind.
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
            return poiList.size();
    }

    /*
    自定义的接口
     */
    public interface PoiClickListener {

        /*
        单击简单
         */
        public void onItemClick(View itemView, int position);

    }

    /*
    * 设置监听事件
     */
    public void setOnItemClickListener(PoiClickListener listener) {

        this.listener = listener;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.street)
        TextView street;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

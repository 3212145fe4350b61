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
import com.valletix.sports.bean.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class MatchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, not a copy. addItems appends to that same
     * list, and setItems swaps in another one.
     */
    private List<MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean> items = new ArrayList<>();
    private String title;
    /**
     * Applies to every row alike; onBindViewHolder compares it with 5, 1 and 2, and any other
     * value shows detail_apply_end with the button disabled.
     */
    private int status;
    /**
     * May stay null; the click handlers then do nothing.
     */
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onApplyClick(View view, int position);

        void onFireClick(View view, int position);
    }

    private final int TYPE_TITLE = 1;
    private final int TYPE_ITEM = 2;

    private Context context;

    public MatchItemAdapter(Context context, String title, List<MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean> items, int status) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the title layout and
        // holder.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_title, parent, false);
            return new RecommondViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof RecommondViewHolder) {
            ((RecommondViewHolder) viewHolder).item_title.setText(title);
        } else if (viewHolder instanceof ItemViewHolder) {
            // position 0 is the title row
            MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean matchItemChildrenBean = items.get(position - 1);

            // The branches are checked in this order. Statuses 5 and 1 disable the button whatever
            // the item holds, and only status 2 looks at the item's team status.
            if (status == 5) {
                ((ItemViewHolder) viewHolder).item_apply.setEnabled(false);
                ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_match_end);
            } else if (status == 1) {
                ((ItemViewHolder) viewHolder).item_apply.setEnabled(false);
                ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_apply_start);
            } else if (status == 2) {
                // Team statuses 0 and 1 both show detail_already_apply with the button disabled; 2
                // and 3 enable it with detail_applying or detail_go_pay respectively.
                switch (matchItemChildrenBean.getTeamStatus()) {
                    case 0:
                        ((ItemViewHolder) viewHolder).item_apply.setEnabled(false);
                        ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_already_apply);
                        break;
                    case 1:
                        ((ItemViewHolder) viewHolder).item_apply.setEnabled(false);
                        ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_already_apply);
                        break;
                    case 2:
                        ((ItemViewHolder) viewHolder).item_apply.setEnabled(true);
                        ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_applying);
                        break;
                    case 3:
                        ((ItemViewHolder) viewHolder).item_apply.setEnabled(true);
                        ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_go_pay);
                        break;
                }
            } else {
                ((ItemViewHolder) viewHolder).item_apply.setEnabled(false);
                ((ItemViewHolder) viewHolder).item_apply.setImageResource(R.drawable.detail_apply_end);
            }
            ((ItemViewHolder) viewHolder).item_name.setText(matchItemChildrenBean.getName());
            ((ItemViewHolder) viewHolder).team_num.setText(matchItemChildrenBean.getTeamCnt() + "");
            // An isCharge of 0 shows the fixed free label; any other value shows the yuan sign
            // followed by the unit price as text.
            if (matchItemChildrenBean.getIsCharge() == 0) {
                ((ItemViewHolder) viewHolder).tv_charge.setText("免费");
            } else {
                ((ItemViewHolder) viewHolder).tv_charge.setText("￥" + matchItemChildrenBean.getUnitPrice());
            }

            ((ItemViewHolder) viewHolder).item_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position is the adapter position captured when the row was bound, so the
                        // listener must subtract one to index the list.
                        listener.onApplyClick(view, position);
                    }
                }
            });

            ((ItemViewHolder) viewHolder).ll_fire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFireClick(view, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the title row, so an empty list still shows the title.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title; the type of every other position is the same regardless of
        // the data.
        return position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every row, title included.
        notifyDataSetChanged();
    }

    public void addItems(List<MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean> list) {
        // Null or empty input is ignored, and no refresh is triggered.
        if (null != list && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.item_apply)
        ImageView item_apply;
        @BindView(R.id.team_num)
        TextView team_num;
        @BindView(R.id.ll_fire)
        LinearLayout ll_fire;
        @BindView(R.id.tv_charge)
        TextView tv_charge;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the position-0 title row; only item_title is bound.
     */
    class RecommondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView item_title;

        public RecommondViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

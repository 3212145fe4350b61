package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队成员申请
 */
public class MembeApplyrRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's. Nothing here modifies it or calls
     * notify, so a caller that changes the list must notify the adapter itself.
     */
    private List<TeamMemberBean.ResultBean> items = new ArrayList();
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onPassClick(View view, int position);

        void onRefuseClick(View view, int position);
    }

    private final int TYPE_EMPTY = 1;
    private final int TYPE_ITEM = 2;

    private Context context;

    /**
     * The parameter is a raw List. Elements are treated as TeamMemberBean.ResultBean only when
     * rows are bound, so an element of another type fails in onBindViewHolder.
     */
    public MembeApplyrRecyclerViewAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_apply, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {
            // The photo URL is ApiUrls.imageBaseUrl followed by the item's photo path; if the load
            // fails, Glide shows head_portrait.
            Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getPhotoPath()).error(R.drawable.head_portrait).into(((ItemViewHolder) viewHolder).image_view);
            ((ItemViewHolder) viewHolder).member_name.setText(items.get(position).getTeamMemberName() + "(" + items.get(position).getRealName() + ")");
            ((ItemViewHolder) viewHolder).nick_name.setText("申请加入" + items.get(position).getTeamName());
            ((ItemViewHolder) viewHolder).pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position is the one captured at bind time, which here equals the list
                        // index.
                        listener.onPassClick(view, position);
                    }
                }
            });
            ((ItemViewHolder) viewHolder).refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRefuseClick(view, position);
                    }
                }
            });
        } else {
            ((EmptyViewHolder) viewHolder).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, so the placeholder can be shown.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list is empty, not on position, so the two row types never
        // appear together.
        if (items.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        CircleImageView image_view;
        @BindView(R.id.member_name)
        TextView member_name;
        @BindView(R.id.nick_name)
        TextView nick_name;
        @BindView(R.id.pass)
        TextView pass;
        @BindView(R.id.refuse)
        TextView refuse;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;


        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

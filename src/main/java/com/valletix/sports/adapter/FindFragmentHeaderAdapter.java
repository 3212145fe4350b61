/*
 * Shows a horizontal row of banner cards, one per header entry. onBindViewHolder loads the card
 * image and the shadow with rounded corners, sets the name and description text and reports clicks
 * on the card root to the listener. Only the last card gets a fixed 10dp right margin. Every other
 * card goes back to the margin the holder recorded from its layout when it was created.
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
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 节省头部
 */

public class FindFragmentHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so getItemCount reflects that list's
     * current size.
     */
    private List<SaveMoneyBannerBean.ResultBean> headers = new ArrayList<>();
    private OnHeaderItemClickListener listener;
    private Context context;


    public FindFragmentHeaderAdapter(Context context, List<SaveMoneyBannerBean.ResultBean> headers) {
        this.context = context;
        this.headers = headers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_fragment_header, parent, false);
        return new Type0Holder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof Type0Holder) {
            Type0Holder holder = (Type0Holder) viewHolder;
            // The picture URL is the image base URL followed by the entry's picture path, drawn
            // with corner radius 4.
            GlideLoader.loadRoundedFromString(context, ApiUrls.imageBaseUrl + headers.get(position).getPicUrl(), holder.iamgeView, 4);
            // The shadow image uses the same rounding, with shape_bg_shadow as its error drawable.
            GlideLoader.loadRoundedWithErrorFromString(context, "", holder.shadow, 4, R.drawable.shape_bg_shadow);
            holder.topic_name.setText(headers.get(position).getName());
            holder.member_num.setText(headers.get(position).getReferenceDesc());

            //让最后一个条目补充出占位
            if (position == (headers.size() - 1)) {
                // The cast holds because the card was inflated with the RecyclerView as parent,
                // which gives it RecyclerView layout params. dp2px turns 10dp into pixels for the
                // current screen density. For example, with 5 headers only position 4 gets this
                // margin.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl_root.getLayoutParams();
                int spaceRight = DensityUtils.dp2px(context, 10.0F);
                params.rightMargin = spaceRight;
                holder.rl_root.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl_root.getLayoutParams();
                // Holders are recycled, so a holder that once showed the last card would keep its
                // 10dp margin unless the recorded default is restored here.
                params.rightMargin = holder.defaultRightMargin;
                holder.rl_root.setLayoutParams(params);
            }
            // The listener receives the position captured at bind time; with no listener set,
            // clicks do nothing.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return headers.size();

    }

    class Type0Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.iamgeView)
        ImageView iamgeView;
        @BindView(R.id.topic_name)
        TextView topic_name;
        @BindView(R.id.member_num)
        TextView member_num;
        @BindView(R.id.shadow)
        ImageView shadow;
        /**
         * Right margin of rl_root as inflated from the layout, recorded before any bind changes
         * it.
         */
        int defaultRightMargin;

        public Type0Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after ButterKnife.bind, once rl_root is set and before the first
            // onBindViewHolder changes the margin.
            defaultRightMargin = ((ViewGroup.MarginLayoutParams) rl_root.getLayoutParams()).rightMargin;
        }
    }


    public interface OnHeaderItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnHeaderItemClickListener listener) {
        this.listener = listener;
    }


}

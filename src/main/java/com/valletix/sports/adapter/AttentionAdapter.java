/*
 * Shows the list of followed users in a RecyclerView, falling back to one placeholder row when the
 * list is empty. getItemCount and getItemViewType both test the shared list's size, so an empty
 * list yields exactly one row of the empty type, which onCreateViewHolder inflates as
 * EmptyViewHolder. For real rows, onBindViewHolder fills avatar, name and signature, then picks
 * the follow button's icon and clickability from the item's isAttention code. Clicks are forwarded
 * with the bound position to the single listener set by setOnAttentionClickListener; with no
 * listener they are dropped.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.AttentionBean;
import com.valletix.sports.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds whatever list the constructor receives, not a copy, so the caller's later changes show
     * only after the caller notifies the adapter; this initial ArrayList is replaced at
     * construction.
     */
    private List<AttentionBean.ResultBean> attentionList = new ArrayList<>();
    /**
     * Only two view types exist; any value other than emptyViewType inflates an item row.
     */
    private final int emptyViewType = 1;
    private final int itemViewType = 2;
    private Context context;
    private OnAttentionClickListener listener;

    public AttentionAdapter(Context context, List attentionList) {
        this.context = context;
        this.attentionList = attentionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the empty type for position 0 when the list has no entries; getItemCount returns
        // 1 in that case, so that single placeholder row is drawn.
        if (attentionList.size() == 0) {
            return emptyViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The photo path is appended to the API image base; if Glide fails to load it, the
            // head_portrait drawable is shown instead.
            Glide.with(this.context).load(ApiUrls.imageBaseUrl + attentionList.get(position).getAttentionUserPhotoPath()).error(R.drawable.head_portrait).into(((ItemViewHolder) holder).image_view);
            ((ItemViewHolder) holder).member_name.setText(attentionList.get(position).getAttentionUserChName());
            // TextUtils.isEmpty treats null and zero-length text alike; both branches set
            // visibility because a recycled holder keeps the last row's state.
            String nickName = attentionList.get(position).getAttentionUserSignature();
            if (TextUtils.isEmpty(nickName)) {//昵称为空
                itemViewHolder.nick_name.setVisibility(View.GONE);
            } else {
                itemViewHolder.nick_name.setVisibility(View.VISIBLE);
                itemViewHolder.nick_name.setText(nickName);
            }
            // The stored userId defaults to "-1" and is compared as text with the row's id, e.g.
            // stored "42" matches getAttentionUserId() 42 via 42 + "". On a match the button is
            // hidden with INVISIBLE, which keeps its space in the row, and disabled.
            if (PreferenceUtils.getString(this.context, "userId", "-1").equals(attentionList.get(position).getAttentionUserId() + "")) { // 不显示自己
                itemViewHolder.attention.setVisibility(View.INVISIBLE);
                itemViewHolder.attention.setEnabled(false);
            } else {
                // Codes 0 and 3 show the follow icon, enabled and wired to onAttentionItemClick; 1
                // and 2 show the followed and mutual icons disabled; any other code shows the
                // follow icon disabled. Disabling matters because a recycled holder can still
                // carry a click listener from an earlier bind, and a disabled view does not fire
                // it.
                switch (attentionList.get(position).getIsAttention()) {
                    case 0:
                    case 3://没有关注
                        itemViewHolder.attention.setVisibility(View.VISIBLE);
                        itemViewHolder.attention.setImageResource(R.drawable.find_attention_icon);
                        itemViewHolder.attention.setEnabled(true);
                        itemViewHolder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // Passes the holder, whose attention field is public, so the
                                    // listener can reach this row's button.
                                    listener.onAttentionItemClick(itemViewHolder, position);
                                }
                            }
                        });

                        break;
                    case 1://已关注
                        itemViewHolder.attention.setVisibility(View.VISIBLE);
                        itemViewHolder.attention.setImageResource(R.drawable.find_already_attention);
                        itemViewHolder.attention.setEnabled(false);
                        break;
                    case 2:
                        itemViewHolder.attention.setVisibility(View.VISIBLE);
                        itemViewHolder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                        itemViewHolder.attention.setEnabled(false);
                        break;
                    default:
                        itemViewHolder.attention.setVisibility(View.VISIBLE);
                        itemViewHolder.attention.setImageResource(R.drawable.find_attention_icon);
                        itemViewHolder.attention.setEnabled(false);
                        break;
                }
            }

            // The left block reports clicks through onAttentionClick with the clicked view and the
            // position captured at bind time.
            itemViewHolder.ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAttentionClick(v, position);
                    }

                }
            });


        } else {
            ((EmptyViewHolder) holder).empty_view.setBackgroundResource(R.drawable.empty_view);

        }

    }

    @Override
    public int getItemCount() {
        if (attentionList.size() == 0) {
            return 1;
        }
        return attentionList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        CircleImageView image_view;
        @BindView(R.id.member_name)
        TextView member_name;
        @BindView(R.id.nick_name)
        TextView nick_name;
        @BindView(R.id.crdView)
        FrameLayout crdView;
        @BindView(R.id.attention)
        public ImageView attention;
        @BindView(R.id.ll_left)
        LinearLayout ll_left;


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

    public void setOnAttentionClickListener(
            OnAttentionClickListener listener) {
        this.listener = listener;
    }

    /**
     * onAttentionClick serves the left block of a row; onAttentionItemClick serves the follow
     * button in its enabled states.
     */
    public interface OnAttentionClickListener {

        void onAttentionClick(View view, int position);

        void onAttentionItemClick(ItemViewHolder itemViewHolder, int position);
    }

}

/*
 * Shows a list of fans in a RecyclerView, with a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both check for an empty list, so the empty case becomes one row
 * of TYPE_EMPTY. onCreateViewHolder inflates the matching layout for that type. onBindViewHolder
 * fills each fan row: avatar, name, optional signature and a follow button whose look and
 * clickability depend on the fan's attention state. Clicks on the left area and on an enabled
 * follow button go to the single listener set through setOnItemClickListener, if one is set.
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
import com.valletix.sports.bean.FansBean;
import com.valletix.sports.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes to that
     * list show up after the next refresh.
     */
    private List<FansBean.ResultBean> fansList = new ArrayList<>();
    private OnItemActionListener listener;

    /**
     * Callbacks receive the adapter position that was captured when the row was bound;
     * onAttentionClick also gets the holder so the caller can update its follow button.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position);

        void onAttentionClick(ItemViewHolder holder, int position);
    }

    private Context context;

    public FansAdapter(Context context, List<FansBean.ResultBean> fansList) {
        this.context = context;
        this.fansList = fansList;
    }


    /**
     * Only TYPE_EMPTY is tested when creating holders; any other view type gets a fan row.
     */
    private final int TYPE_EMPTY = 1;
    private final int TYPE_ITEM = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The avatar URL is the image base URL followed by the fan's photo path, and
            // head_portrait is shown if that load fails.
            Glide.with(context).load(ApiUrls.imageBaseUrl + fansList.get(position).getUserPhotoPath()).error(R.drawable.head_portrait).into(holder.image_view);
            holder.member_name.setText(fansList.get(position).getUserChName());

            String userSignature = fansList.get(position).getUserSignature();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing signature hides the
            // line entirely instead of leaving a blank gap.
            if (TextUtils.isEmpty(userSignature)) {
                holder.nick_name.setVisibility(View.GONE);
            } else {
                holder.nick_name.setVisibility(View.VISIBLE);
                holder.nick_name.setText(userSignature);
            }

            // The stored user id is read as a string with "-1" as the default, and the fan's
            // numeric id is turned into a string for the comparison. For example, a stored "42"
            // matches a fan whose getUserId() is 42.
            String id = PreferenceUtils.getString(context, "userId", "-1");
            if (id.equals(fansList.get(position).getUserId() + "")) {
                //列表中的用户是自己
                holder.attention.setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the button's space in the layout. Disabling the button also
                // keeps a click listener left from an earlier binding of this recycled holder from
                // firing.
                holder.attention.setEnabled(false);
            } else {
                // Only states 0 and 3 give an enabled button with a listener. States 1 and 2 show
                // their own icons. Any other value shows the follow icon but disabled, so it
                // cannot be clicked.
                switch (fansList.get(position).getIsAttention()) {
                    case 0://	否
                    case 3://	取消关注
                        //可以点击
                        holder.attention.setVisibility(View.VISIBLE);
                        holder.attention.setImageResource(R.drawable.find_attention_icon);
                        holder.attention.setEnabled(true);
                        holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onAttentionClick(holder, position);
                                }
                            }
                        });
                        break;

                    case 1://	已关注
                        holder.attention.setVisibility(View.VISIBLE);
                        holder.attention.setImageResource(R.drawable.find_already_attention);
                        holder.attention.setEnabled(false);
                        break;

                    case 2://	相互关注
                        holder.attention.setVisibility(View.VISIBLE);
                        holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                        holder.attention.setEnabled(false);
                        break;
                    default:
                        holder.attention.setVisibility(View.VISIBLE);
                        holder.attention.setImageResource(R.drawable.find_attention_icon);
                        holder.attention.setEnabled(false);
                        break;
                }
            }


            // Set again on every bind, so this recycled row reports its current position rather
            // than the position from an earlier binding.
            holder.ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });

        } else {
            ((EmptyViewHolder) viewHolder).empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The empty check must match getItemCount: with zero fans the single row at position 0 is
        // the placeholder, and no fan is ever read from the list.
        if (fansList.size() == 0) {
            //如果item的数量为0，那么设置一个插入空View的标识
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        // Returns 1, not 0, when the list is empty, so the RecyclerView still has one row in which
        // to draw the empty view.
        if (fansList.size() == 0) {
            return 1;
        } else {
            return fansList.size();
        }
    }

    //空数据的ViewHolder
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Public, unlike EmptyViewHolder, because OnItemActionListener passes it to callers, who can
     * reach its public attention button.
     */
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns off
     * all click callbacks.
     */
    public void setOnItemClickListener(FansAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }


}

/*
 * Shows a list of users in a RecyclerView, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both switch on whether the list is empty: with no users one
 * EmptyViewHolder is created, otherwise one ItemViewHolder per user. Binding a user loads the
 * avatar, fills two name texts and sets the follow button from the user's attention state. Row
 * taps and follow taps go to the UserActionListener given through setListener.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.LoginResultBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LoginResultBean.ResultBean> users = new ArrayList<>();
    private Context context;
    /**
     * Null until setListener is called, so taps that arrive earlier are dropped.
     */
    private UserActionListener listener;
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    /**
     * The class and its attention field are public, so an onAttentionClick implementation can
     * change the follow button through the holder it is handed.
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list itself, so users the caller adds later show once the adapter is
     * notified; a null list fails at the first size check.
     */
    public UserAdapter(Context context, List users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == viewTypeEmpty){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);

            // 创建一个ViewHolder
            return new EmptyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);

            // 创建一个ViewHolder
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if(viewHolder instanceof  ItemViewHolder){
            final ItemViewHolder holder = (ItemViewHolder)viewHolder;
            // The photo path is appended to ApiUrls.imageBaseUrl, and if loading fails Glide shows
            // head_portrait instead.
            Glide.with(context).load(ApiUrls.imageBaseUrl + users.get(position).getPhotoPath())
                    .error(R.drawable.head_portrait)
                    .into(holder.image_view);
            // member_name shows the getChName value and nick_name shows the getRealName value.
            holder.member_name.setText(users.get(position).getChName());
            holder.nick_name.setText(users.get(position).getRealName());
            // Attention state 1 hides the button; 0 shows an enabled follow icon that reports
            // taps; 2 shows the mutual icon disabled; any other value shows the follow icon
            // disabled.
            switch (users.get(position).getIsAttention()){
                case 1:
                    holder.attention.setVisibility(View.GONE);
                    break;
                case 0:
                    holder.attention.setVisibility(View.VISIBLE);
                    holder.attention.setImageResource(R.drawable.find_attention_icon);
                    holder.attention.setEnabled(true);
                    holder.attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // The holder itself is passed, so the listener can update this
                                // row's button without rebinding.
                                listener.onAttentionClick(holder, position);
                            }
                        }
                    });
                    break;
                case 2:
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
            holder.crdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the position captured at bind time.
                        listener.onItemClick(view, position);
                    }
                }
            });
        }else {
            EmptyViewHolder holder = (EmptyViewHolder)viewHolder;
            holder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The position argument is ignored: the type depends only on whether the list is empty.
        if(users.size() == 0){
            return viewTypeEmpty;
        }else {
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        if(users.size() == 0){
            // Returns one row for the placeholder when there are no users.
            return 1;
        }else {
            return users.size();
        }
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    public interface UserActionListener{
        public void onItemClick(View view, int position);
        public void onAttentionClick(ItemViewHolder holder, int position);
    }
}

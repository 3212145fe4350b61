/*
 * Lists competitions as vote items, each with a rounded image, a title and a line of participation
 * and read counts, or a single empty-state row when the list is empty. getItemCount and
 * getItemViewType both test the list size, so an empty list yields exactly one row of the empty
 * type, and any other list one item row per element. Item clicks go to the OnVoteItemClickListener
 * given to setListener.
 */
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
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评选
 */
public class NewVoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two type codes only need to differ; onCreateViewHolder treats any code other than
     * viewTypeEmpty as an item.
     */
    private final int viewTypeEmpty = 1;
    private Context context;
    private OnVoteItemClickListener listener;
    private List<CompetitionBean.ResultBean> competitions = new ArrayList<>();
    private final int viewTypeItem = 2;

    /**
     * Keeps the caller's list object as a raw List; elements are read as
     * CompetitionBean.ResultBean during binding, so an element of another type fails there with
     * ClassCastException, and a null list throws at the first size() call.
     */
    public NewVoteAdapter(Context context, List vote) {
        this.context = context;
        this.competitions = vote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_vote, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The image address is ApiUrls.imageBaseUrl followed by the item's image path; the
            // corner value 4 and bg_place_holder are handed to GlideLoader with the target view.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + competitions.get(position).getMatchImgurl(), itemViewHolder.image_view, 4, R.drawable.bg_place_holder);
            itemViewHolder.team_name.setText(competitions.get(position).getMatchTitle());
            // Example: voteTotal 12 and readCnt 30 give "12 次参与 · 30 次阅读".
            itemViewHolder.read_cnt.setText(competitions.get(position).getVoteTotal() + " 次参与 · " + competitions.get(position).getReadCnt() + " 次阅读");
            itemViewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position is the value captured at bind time, an index into the
                        // competition list.
                        listener.onItemClick(view, position);
                    }
                }
            });
        } else {
            // Reached only for the empty type, which appears only when the list has no items.
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (competitions.size() == 0) {
            return viewTypeEmpty;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that the single empty-state row is shown.
        if (competitions.size() == 0) {
            return 1;
        } else {
            return competitions.size();
        }
    }

    public void setListener(OnVoteItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnVoteItemClickListener {
        void onItemClick(View view, int position);
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.read_cnt)
        TextView read_cnt;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists bitmaps as selectable covers, one row per bitmap with no empty state, so an empty list
 * shows nothing. onBindViewHolder sets the bitmap at the row position, and taps reach the listener
 * registered through setOnCoverClickListener.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Bitmap> bitmaps = new ArrayList<>();
    private OnCoverClickListener listener;
    private Context context;
    private final int typeOne = 1, typeTwo = 2;

    public SelectCoverAdapter(Context context, List bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Every view type gets the same row layout, so the type argument is not consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_cover, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.cover.setImageBitmap(bitmaps.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }



    public void setOnCoverClickListener(OnCoverClickListener listener) {
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView cover;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is installed once per holder, not per bind, and asks for the
            // position only when tapped, so a reused holder reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back when the holder's item has been removed or the data
                    // changed before the next layout, so such taps are dropped rather than sending
                    // -1.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onCoverClick(v, position);
                    }
                }
            });
        }
    }

    public interface OnCoverClickListener {
        public void onCoverClick(View view, int position);
    }
}

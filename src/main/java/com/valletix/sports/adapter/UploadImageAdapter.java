/*
 * Feeds a RecyclerView grid of picked images followed by an add tile. The constructor caps the
 * list at nine images. While fewer than nine images are held, getItemCount and getItemViewType add
 * one trailing add tile, and onCreateViewHolder inflates the layout that matches each type.
 * onBindViewHolder sizes every tile to a third of the screen width minus a margin, loads the
 * image, and forwards delete, image and add taps to the ImageActionListener set through
 * setListener.
 */
package com.valletix.sports.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With nine images or fewer, the constructor replaces this field with the caller's own list,
     * so changes the caller makes to that list show here.
     */
    private List<String> images = new ArrayList<>();
    private Context context;
    private UploadImageAdapter.ImageActionListener listener;
    /**
     * onCreateViewHolder inflates any view type other than viewTypeItem as the add tile.
     */
    private final int viewTypeAdd = 1;
    private final int viewTypeItem = 2;

    class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView image_view;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.delete)
        ImageView delete;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * context must be an Activity, because binding casts it to read the display metrics.
     */
    public UploadImageAdapter( Context context,List<String> images) {
        this.context = context;
        // With more than nine images, only the first nine are copied into a new list; for example,
        // twelve images keep indexes 0 to 8.
        if (images.size() > 9) {
            for (int i = 0; i < 9; i++) {
                this.images.add(images.get(i));
            }
        }else{
            this.images = images;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == viewTypeItem){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_image, parent, false);

            // 创建一个ViewHolder
            return new ItemHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_image_add, parent, false);

            // 创建一个ViewHolder
            return new EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof ItemHolder){
            final ItemHolder holder = (ItemHolder)viewHolder;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int width = dm.widthPixels;
            // The cast requires image_view's parent in item_upload_image to be a RelativeLayout;
            // any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image_view.getLayoutParams();
            // Tile height is a third of the screen width after subtracting 42dp; for example, a
            // 1080 px screen where 42dp is 126 px gives (1080 - 126) / 3 = 318 px.
            params.height = (width - DensityUtils.dp2px(context, 42.0F))/3;
            holder.image_view.setLayoutParams(params);
            GlideLoader.loadRoundedFromString(context, images.get(position), holder.image_view, 4);
            // Taps before setListener are ignored, and each callback reports the position captured
            // when this row was bound.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteClick(view, position);
                    }
                }
            });
            holder.image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onImageClick(view, position);
                    }
                }
            });
        }else if(viewHolder instanceof EmptyHolder){
            final EmptyHolder holder = (EmptyHolder)viewHolder;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int width = dm.widthPixels;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image_view.getLayoutParams();
            params.height = (width - DensityUtils.dp2px(context, 42.0F))/3;
            holder.image_view.setLayoutParams(params);
            holder.image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // For the add tile, the position equals images.size(), one past the last
                        // image.
                        listener.onAddClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Below nine images, the last position is the add tile; for example, three images give
        // positions 0 to 2 as items and position 3 as the add tile.
        if(images.size() < 9){
            return i < images.size() ? viewTypeItem : viewTypeAdd;
        }
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        if(images.size() < 9){
            // Adds one extra row for the add tile; a list of nine or more gets no add tile.
            return images.size() + 1;
        }
        return images.size();
    }

    public void setListener(UploadImageAdapter.ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener{
        public void onDeleteClick(View view, int position);
        public void onAddClick(View view, int position);
        public void onImageClick(View view, int position);
    }
}

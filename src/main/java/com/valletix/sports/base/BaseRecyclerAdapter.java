package com.valletix.sports.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are BaseViewHolder<T>. Subclasses create their
 * holders in onCreateItemViewHolder (or createViewHolder); a tap on a row goes to the
 * OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected Context context;
    protected List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    /**
     * The list is used as it is, not copied, so later changes to it show after a notify call.
     */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<T>();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder<T> holder, int position, T data);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the list (the given object is kept) and redraws every row.
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends the items to the current list and redraws.
     */
    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        data.addAll(more);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The item at position, or null past the end of the list (placeholder rows).
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        Context holderContext = context != null ? context : parent.getContext();
        final BaseViewHolder<T> holder = createViewHolder(holderContext, parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, position, getItem(position));
                }
            }
        });
        return holder;
    }

    /**
     * Builds the holder for viewType; the default asks onCreateItemViewHolder.
     */
    public BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(context, parent, viewType);
    }

    /**
     * Subclasses override this, or createViewHolder instead.
     */
    public BaseViewHolder<T> onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName()
                + " must override onCreateItemViewHolder or createViewHolder");
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind(getItem(position), position);
    }
}

package com.valletix.sports.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder with two roles. With the five-argument constructor it is the holder of a
 * BaseRecyclerAdapter: it inflates its layout, lets the subclass bind its views (initViews or
 * bindViews) and receives each row's item through one of the bind hooks onBindItem, bindData or
 * bindItem (subclasses override whichever one they use). With the View constructor it is the
 * holder type of the BRVAH adapters (BaseQuickAdapter), which use the inherited setText and
 * setTextColor.
 */
public class BaseViewHolder<T> extends com.chad.library.adapter.base.BaseViewHolder {

    protected Context context;
    protected BaseRecyclerAdapter<T> adapter;
    protected int viewType;

    public BaseViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    /**
     * Inflates layoutResId into parent (without attaching it) and binds the views right away, so
     * a subclass's view fields are ready when its constructor body runs.
     */
    public BaseViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<T> adapter, int viewType, int layoutResId) {
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
        this.adapter = adapter;
        this.viewType = viewType;
        initViews(itemView);
    }

    /**
     * Finds or binds the row's views. The default hands over to bindViews.
     */
    public void initViews(View view) {
        bindViews(view);
    }

    public void bindViews(View view) {
    }

    /**
     * Called by BaseRecyclerAdapter for every bind; item is null for a row past the end of the
     * data (a placeholder row).
     */
    void bind(T item, int position) {
        onBindItem(item, position);
        bindData(item, position);
        bindItem(item, position);
    }

    protected void onBindItem(T item, int position) {
    }

    protected void bindData(T item, int position) {
    }

    protected void bindItem(T item, int position) {
    }
}

/*
 * Binds LocationBean.CityBean items to list rows by writing the area name into the text view and
 * coloring it by the selected flag. The highlight comes from the app's theme color resource rather
 * than a fixed hex value, so it changes with that resource.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.view.pickerview.LocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

/**
 * 城市主题适配器
 */
public class CityThemeAdapter extends BaseQuickAdapter<LocationBean.CityBean, BaseViewHolder> {
    public CityThemeAdapter(int layoutResId, @Nullable List<LocationBean.CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean.CityBean bean) {

        helper.setText(R.id.textview, bean.getAreaName());
        // The resources are reached through the row's own context, so the adapter needs no Context
        // of its own; unselected rows fall back to a fixed color.
        helper.setTextColor(R.id.textview, bean.isSelected() ? helper.itemView.getContext().getResources().getColor(R.color.theme_color) : Color.parseColor("#444444"));
    }
}

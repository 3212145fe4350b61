/*
 * Binds each LocationBean to a row of the quick-adapter list. The area name goes into the text
 * view, and the bean's selected flag picks the text color, so flipping isSelected and refreshing
 * the adapter repaints the highlight.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.view.pickerview.LocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public AreaAdapter(int layoutResId, @Nullable List<LocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean bean) {
        helper.setText(R.id.textview, bean.getAreaName());
        // Selected rows take the theme color resource through the row's own context, and
        // unselected rows take a fixed hex color.
        helper.setTextColor(R.id.textview, bean.isSelected() ? helper.itemView.getContext().getResources().getColor(R.color.theme_color) : Color.parseColor("#444444"));
    }
}

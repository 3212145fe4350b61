/*
 * Renders the CityBean children of a LocationBean as rows of names. The selected city's text gets
 * a fixed highlight color, and every other row gets a fixed default color; both come from the
 * bean's selected flag.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.view.pickerview.LocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

public class CityListAdapter extends BaseQuickAdapter<LocationBean.CityBean, BaseViewHolder> {

    public CityListAdapter(int layoutResId, @Nullable List<LocationBean.CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean.CityBean bean) {
        helper.setText(R.id.textview, bean.getAreaName());
        // Recomputing the color on each bind keeps reused row views from showing a stale
        // selection.
        helper.setTextColor(R.id.textview, Color.parseColor(bean.isSelected() ? "#FF6D4C" : "#444444"));
    }
}

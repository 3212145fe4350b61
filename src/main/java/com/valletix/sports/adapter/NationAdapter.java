/*
 * Shows NationBean.ResultBean entries by name in a quick-adapter list and colors each row by its
 * selected flag. Selection state is kept in the beans and is shown again whenever the adapter
 * rebinds a row.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.bean.NationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

/**
 * 民族
 */
public class NationAdapter extends BaseQuickAdapter<NationBean.ResultBean, BaseViewHolder> {

    public NationAdapter(int layoutResId, @Nullable List<NationBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NationBean.ResultBean bean) {
        helper.setText(R.id.textview, bean.getName());
        // Fixed colors for both states keep recycled rows from carrying over an old highlight.
        helper.setTextColor(R.id.textview, Color.parseColor(bean.isSelected() ? "#FF6D4C" : "#444444"));
    }
}

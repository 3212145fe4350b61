/*
 * Binds industry entries from TradeBean results to list rows built from the layout passed in.
 */
package com.valletix.sports.adapter;

import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.bean.TradeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

/**
 * 所属行业
 */
public class TradeAdapter extends BaseQuickAdapter<TradeBean.ResultBean, BaseViewHolder> {

    /**
     * The layout must contain a view with id textview, because convert writes the industry name
     * there.
     */
    public TradeAdapter(int layoutResId, @Nullable List<TradeBean.ResultBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each row shows the industry name.
     */
    @Override
    protected void convert(BaseViewHolder helper, TradeBean.ResultBean bean) {
        helper.setText(R.id.textview, bean.getIndustryName());
    }
}

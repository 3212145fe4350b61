/*
 * Lists BloodTypeBean entries by name and marks the selected one with a fixed highlight color.
 * Selection lives in the beans, so the caller flips isSelected and refreshes the adapter to move
 * the highlight.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.valletix.sports.R;
import com.valletix.sports.bean.BloodTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valletix.sports.base.BaseViewHolder;

import java.util.List;

public class BloodTypeAdapter extends BaseQuickAdapter<BloodTypeBean, BaseViewHolder> {

    public BloodTypeAdapter(int layoutResId, @Nullable List<BloodTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodTypeBean bean) {

        helper.setText(R.id.textview, bean.getBloodName());
        // Both branches set a color, which resets rows that are reused for another bean.
        helper.setTextColor(R.id.textview, Color.parseColor(bean.isSelected() ? "#FF6D4C" : "#444444"));
    }
}

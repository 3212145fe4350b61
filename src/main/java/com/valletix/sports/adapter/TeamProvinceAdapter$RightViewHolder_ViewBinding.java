/*
 * Connects a TeamProvinceAdapter.RightViewHolder to the views of its row for Butter Knife. The
 * constructor looks up the area label, the check mark and the clickable root by id and stores them
 * in the holder's fields. unbind sets those fields back to null.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeamProvinceAdapter$RightViewHolder_ViewBinding<T extends TeamProvinceAdapter.RightViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamProvinceAdapter$RightViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.classify_text = Utils.findRequiredViewAsType(source, R.id.text, "field 'classify_text'", TextView.class);
        target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.classify_text = null;
        target.iv_selected = null;
        target.ll_root = null;
        this.target = null;
    }
}

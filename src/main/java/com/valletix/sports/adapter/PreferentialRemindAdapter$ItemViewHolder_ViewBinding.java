/*
 * Wires the eight view fields of a reminder row holder to views found by id in the row layout, and
 * nulls them all on unbind so the holder no longer points at those views. Binding happens once, in
 * the constructor. Unbind then drops the target, so calling it again throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class PreferentialRemindAdapter$ItemViewHolder_ViewBinding<T extends PreferentialRemindAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PreferentialRemindAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has the wrong type, so the layout must contain all eight ids.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.commodity_name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodity_name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.more_icon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'more_icon'", ImageView.class);
        target.i_konw = Utils.findRequiredViewAsType(source, R.id.i_konw, "field 'i_konw'", TextView.class);
        // This one is looked up as a plain View, so any view type is accepted for this id.
        target.kow_line = Utils.findRequiredView(source, R.id.kow_line, "field 'kow_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_root = null;
        target.ll_detail = null;
        target.commodity_name = null;
        target.desc = null;
        target.date = null;
        target.more_icon = null;
        target.i_konw = null;
        target.kow_line = null;

        this.target = null;
    }
}

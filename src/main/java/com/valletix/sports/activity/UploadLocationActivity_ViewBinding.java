/*
 * Finds the views of the activity layout, assigns them to UploadLocationActivity's fields, and
 * routes clicks on the clear icon and the back row to its onclick method. unbind undoes all of
 * this and may run only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UploadLocationActivity_ViewBinding<T extends UploadLocationActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View editTextDelView;
    private View rlBackView;

    @UiThread
    public UploadLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'back'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
        // The clear icon is looked up once and used both as a field and as a click source.
        View view = Utils.findRequiredView(source, R.id.edittext_del, "field 'edittext_del' and method 'onclick'");
        target.edittext_del = Utils.castView(view, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
        editTextDelView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // The back row has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onclick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.back = null;
        target.refreshLayout = null;
        target.footer = null;
        target.recyclerView = null;
        target.search_content = null;
        target.edittext_del = null;


        // Removing the listeners stops the views from holding on to the activity after unbind.
        editTextDelView.setOnClickListener(null);
        editTextDelView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;

        this.target = null;
    }
}

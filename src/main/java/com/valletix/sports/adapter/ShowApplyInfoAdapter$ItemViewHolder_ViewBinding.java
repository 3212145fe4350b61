/*
 * Connects the four view fields of ShowApplyInfoAdapter.ItemViewHolder to the views in one row of
 * the list, and releases them on unbind. Each field is looked up by id in the source view and must
 * exist with the stated type, or the lookup throws. unbind clears the fields and then the target,
 * so a second call throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class ShowApplyInfoAdapter$ItemViewHolder_ViewBinding<T extends ShowApplyInfoAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ShowApplyInfoAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rl_root = Utils
                .findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.tv_defined = Utils
                .findRequiredViewAsType(source, R.id.tv_defined, "field 'tv_defined'", TextView.class);
        target.circle_image = Utils
                .findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", ImageView.class);
        // tv_defined_content is bound as an EditText, not a TextView, matching the holder field
        // that onBindViewHolder fills with the initial value.
        target.tv_defined_content = Utils
                .findRequiredViewAsType(source, R.id.tv_defined_content, "field 'tv_defined_content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_root = null;
        target.tv_defined = null;
        target.circle_image = null;
        target.tv_defined_content = null;

        this.target = null;
    }
}

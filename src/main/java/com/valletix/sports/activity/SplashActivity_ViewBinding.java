/*
 * Binds the splash layout's background image, ad image and skip button into SplashActivity, then
 * clears them. The constructor fills the three fields; unbind nulls them and throws if it is
 * called again.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view class throws, and the fields after
        // it stay unset.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.btn_click_skip = Utils.findRequiredViewAsType(source, R.id.btn_click_skip, "field 'btn_click_skip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a second call instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.iv_ad = null;
        target.btn_click_skip = null;

        this.target = null;
    }
}

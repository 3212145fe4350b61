/*
 * Connects the four view fields of TeachingDetailAdapter.TeachingDetailHolder to the cover, mask,
 * duration and name views of a row, and releases them on unbind. Each view is looked up by id and
 * must exist with the stated type, otherwise the lookup throws. unbind nulls the fields and then
 * the target, so a repeat call throws.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class TeachingDetailAdapter$TeachingDetailHolder_ViewBinding<T extends TeachingDetailAdapter.TeachingDetailHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public TeachingDetailAdapter$TeachingDetailHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgCover = Utils
                .findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgMask = Utils
                .findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
        target.txtVideoTime = Utils
                .findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtVideoTime'", TextView.class);
        target.videoName = Utils
                .findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind of the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgCover = null;
        target.imgMask = null;
        target.txtVideoTime = null;
        target.videoName = null;

        this.target = null;
    }
}

/*
 * Connects the five view fields of TeachingAdapter.TeachingHolder to the cover, mask, duration,
 * name and label views of a row, and releases them on unbind. Each lookup by id requires the view
 * to exist with the given type, or it throws. unbind nulls all five fields and then the target, so
 * calling it twice throws.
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

public class TeachingAdapter$TeachingHolder_ViewBinding<T extends TeachingAdapter.TeachingHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public TeachingAdapter$TeachingHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgCover = Utils
                .findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgMask = Utils
                .findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
        target.txtVideoTime = Utils
                .findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtVideoTime'", TextView.class);
        target.videoName = Utils
                .findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.videoLabel = Utils
                .findRequiredViewAsType(source, R.id.video_label, "field 'videoLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgCover = null;
        target.imgMask = null;
        target.txtVideoTime = null;
        target.videoName = null;
        target.videoLabel = null;

        this.target = null;
    }
}

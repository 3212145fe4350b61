/*
 * Connects CompetitionTeamAdapter's single holder to its row: the constructor looks up the
 * required circular image and the root layout by id and stores them, and unbind nulls both and the
 * held target.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompetitionTeamAdapter$Type0Holder_ViewBinding<T extends CompetitionTeamAdapter.Type0Holder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionTeamAdapter$Type0Holder_ViewBinding(T target, View source) {
        this.target = target;

        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        // Both lookups fail construction if the id is missing or the view has another class.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.circleImageView = null;
        target.ll_root = null;

        // Dropping the target makes a second unbind throw rather than pass unnoticed.
        this.target = null;
    }
}

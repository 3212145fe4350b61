/*
 * Connects SelectCoverActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id, checks its type, stores it on the activity and wires the
 * back and submit views to back() and submit(). unbind() undoes all of this and may run once; a
 * second call throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class SelectCoverActivity_ViewBinding<T extends SelectCoverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the back view.
   */
  private View rlBackView;

  private View submitView;

  @UiThread
  public SelectCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.preview_cover = Utils.findRequiredViewAsType(source, R.id.preview_cover, "field 'preview_cover'", VideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    View view;
    // Fetched as a plain View first because the same view is both stored in a field and given a
    // listener. The description string names both in the error raised if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call fails here rather than on listener views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preview_cover = null;
    target.recyclerView = null;
    target.sb = null;
    target.rl_back = null;
    target.submit = null;
    target.toolbar = null;
    target.framelayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

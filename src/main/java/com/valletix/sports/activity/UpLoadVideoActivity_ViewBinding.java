/*
 * Binds views of UpLoadVideoActivity's layout to its fields and wires clicks to its handler
 * methods, in the form ButterKnife generates. The constructor looks up each view by ID in source,
 * stores it on the target and, for clickable views, keeps the view in a private field so unbind
 * can detach its listener. unbind reverses this: it nulls every target field, clears each listener
 * and drops the target, and may be called only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

/**
 * The type bound lets the same binding fill a subclass of UpLoadVideoActivity, since it writes
 * only fields and calls only methods the activity declares.
 */
public class UpLoadVideoActivity_ViewBinding<T extends UpLoadVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as on the target so unbind can clear their listeners
   * after the target fields are nulled; iv_photo and iv_video have no target field and are
   * reachable only this way.
   */
  private View viewRlBack;

  private View viewDelete;

  private View viewSubmit;

  private View viewSelectCover;

  private View viewIvPlay;

  private View viewIvEntryHint;

  private View viewLlCb;

  private View viewIvJing;

  private View viewLlLocation;

  private View viewLocationDelete;

  private View viewIvPhoto;

  private View viewIvVideo;

  /**
   * Must run on the UI thread with the inflated layout as source; each findRequired call throws
   * IllegalStateException, quoting its description string, when the ID is absent, so a layout
   * missing any of these views fails here rather than later.
   */
  @UiThread
  public UpLoadVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step and throws if the view is not of the
    // given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // One local is reused for each clickable view: found, cast into the target field, saved for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap calls back() once; the listener captures target, which is
    // why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", EditText.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    // A fast double tap on submit reaches upload() once, for the same debouncing reason.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'upload'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cover, "field 'select_cover' and method 'selectCover'");
    target.select_cover = Utils.castView(view, R.id.select_cover, "field 'select_cover'", TextView.class);
    viewSelectCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'play'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    // Views without click handlers, like these, get no saved reference, since unbind only needs to
    // null their target fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", FrameLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tv_team_desc_length = Utils.findRequiredViewAsType(source, R.id.tv_team_desc_length, "field 'tv_team_desc_length'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_entry_hint, "field 'iv_entry_hint' and method 'iv_entry_hint'");
    target.iv_entry_hint = Utils.castView(view, R.id.iv_entry_hint, "field 'iv_entry_hint'", ImageView.class);
    viewIvEntryHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_entry_hint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb, "field 'll_cb' and method 'll_cb'");
    target.ll_cb = Utils.castView(view, R.id.ll_cb, "field 'll_cb'", LinearLayout.class);
    viewLlCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_cb();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jing, "field 'iv_jing' and method 'iv_jing'");
    target.iv_jing = Utils.castView(view, R.id.iv_jing, "field 'iv_jing'", ImageView.class);
    viewIvJing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_jing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'll_location'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_location();
      }
    });
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_delete, "field 'location_delete' and method 'location_delete'");
    target.location_delete = Utils.castView(view, R.id.location_delete, "field 'location_delete'", ImageView.class);
    viewLocationDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location_delete();
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // location_line is bound as a plain View with no cast, so its layout type does not matter
    // here.
    target.location_line = Utils.findRequiredView(source, R.id.location_line, "field 'location_line'");
    target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    // No target field is assigned for iv_photo; the view is only found and wired to iv_photo().
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'iv_photo'");
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'iv_video'");
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree.
    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.image_view = null;
    target.video_name = null;
    target.rl_root = null;
    target.delete = null;
    target.submit = null;
    target.select_cover = null;
    target.iv_play = null;
    target.recyclerView = null;
    target.cardView = null;
    target.cb = null;
    target.tv_team_desc_length = null;
    target.tv_entry = null;
    target.iv_entry_hint = null;
    target.ll_cb = null;
    target.iv_jing = null;
    target.ll_location = null;
    target.iv_location = null;
    target.location_delete = null;
    target.tv_location = null;
    target.location_line = null;
    target.ll_step = null;
    target.tv_step = null;

    // The fields saved in the constructor are used here because the target fields were already
    // nulled above; each listener is removed before its reference is dropped.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectCover.setOnClickListener(null);
    viewSelectCover = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvEntryHint.setOnClickListener(null);
    viewIvEntryHint = null;
    viewLlCb.setOnClickListener(null);
    viewLlCb = null;
    viewIvJing.setOnClickListener(null);
    viewIvJing = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLocationDelete.setOnClickListener(null);
    viewLocationDelete = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;

    // Cleared last, so the check at the top catches repeat calls.
    this.target = null;
  }
}

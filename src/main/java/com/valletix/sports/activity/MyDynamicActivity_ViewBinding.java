/*
 * Binds the dynamic screen's views to MyDynamicActivity fields and routes clicks on eight of them
 * to the activity's Click(View), which receives the tapped view. The constructor resolves every id
 * under source in order and fails on the first missing or wrongly typed view. Each clickable view
 * is stored twice: in the target field, and in a private field used later to detach its listener.
 * unbind clears the target fields, removes the eight listeners, then clears target so it cannot
 * run again.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDynamicActivity_ViewBinding<T extends MyDynamicActivity> implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind uses that to reject a second call.
   */
  protected T target;

  /**
   * Private listener holders, one per clickable view, kept apart from the target fields because
   * those are nulled before the listeners are removed.
   */
  private View rlBackView;

  private View applyView;

  private View uploadView;

  private View ivUploadVideoView;

  private View attentionView;

  private View headAttentionView;

  private View llAttentionView;

  private View llFansView;

  @UiThread
  public MyDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, naming the field in the message, so the layout must contain all of these views
    // for binding to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    View view;
    // Ids bound to both a field and Click go through findRequiredView first, so the same view
    // instance can be cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'Click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // Each listener forwards the tapped view to Click; the debouncing base class ignores a click
    // that arrives before the previous click's re-enable has been posted and run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Two avatar images are bound as separate fields, cImageView and head_cImageView; neither has
    // a click handler here.
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
    target.head_cImageView = Utils.findRequiredViewAsType(source, R.id.head_cImageView, "field 'head_cImageView'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.head_name = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'head_name'", TextView.class);
    target.topic_read = Utils.findRequiredViewAsType(source, R.id.topic_read, "field 'topic_read'", TextView.class);
    target.user_disc = Utils.findRequiredViewAsType(source, R.id.user_disc, "field 'user_disc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'Click'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", ImageView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeaderScrollView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    // Views from other libraries, such as this player and the refresh header and footer, are
    // checked against these classes, so replacing the layout element with another type makes
    // binding throw.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.rl_playerview = Utils.findRequiredViewAsType(source, R.id.rl_playerview, "field 'rl_playerview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    // upload and iv_upload_video are two separate views, a text and an image, each with its own
    // listener to Click.
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'Click'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_video, "field 'iv_upload_video' and method 'Click'");
    target.iv_upload_video = Utils.castView(view, R.id.iv_upload_video, "field 'iv_upload_video'", ImageView.class);
    ivUploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // attention and head_attention are separate views that both call the same Click method.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'Click'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", ImageView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_attention, "field 'head_attention' and method 'Click'");
    target.head_attention = Utils.castView(view, R.id.head_attention, "field 'head_attention'", ImageView.class);
    headAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.attention_num = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attention_num'", TextView.class);
    target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
    // The attention and fans containers are clickable as a whole, while the counts shown with them
    // are bound as plain text fields.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'll_attention' and method 'Click'");
    target.ll_attention = Utils.castView(view, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'll_fans' and method 'Click'");
    target.ll_fans = Utils.castView(view, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target was cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null, so the activity no longer holds its views after
    // unbinding.
    target.recyclerView = null;
    target.rl_root = null;
    target.toolbar = null;
    target.ll_toolbar = null;
    target.rl_back = null;
    target.cImageView = null;
    target.head_cImageView = null;
    target.user_name = null;
    target.head_name = null;
    target.topic_read = null;
    target.user_disc = null;
    target.apply = null;
    target.rl_no_data = null;
    target.scrollView = null;
    target.btn_back = null;
    target.rl_head = null;
    target.iv_head_bg = null;
    target.mSuperPlayerView = null;
    target.rl_playerview = null;
    target.refreshLayout = null;
    target.footer = null;
    target.header = null;
    target.shadow = null;
    target.upload = null;
    target.iv_upload_video = null;
    target.attention = null;
    target.head_attention = null;
    target.attention_num = null;
    target.fans_num = null;
    target.ll_attention = null;
    target.ll_fans = null;

    // The anonymous listeners capture target, so detaching them stops the views from reaching the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    ivUploadVideoView.setOnClickListener(null);
    ivUploadVideoView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    headAttentionView.setOnClickListener(null);
    headAttentionView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;

    this.target = null;
  }
}

/*
 * Connects the competition detail screen's views to the activity's fields by ID, and sends taps on
 * the back area and the share icon to the activity's click method. The constructor looks up each
 * view in the given source, failing if a required one is missing or has the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners later. unbind clears every field,
 * both listeners and finally the target, so calling it a second time throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class VoteCompetitionDetailActivity_ViewBinding<T extends VoteCompetitionDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's rl_back field is
   * nulled separately before that.
   */
  private View viewRlBack;

  private View viewShare;

  @UiThread
  public VoteCompetitionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener debounces repeated taps; this listener and the share listener both
    // call click and pass the tapped view v along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'click'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.advertising_map = Utils.findRequiredViewAsType(source, R.id.advertising_map, "field 'advertising_map'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.competition_introduction = Utils.findRequiredViewAsType(source, R.id.competition_introduction, "field 'competition_introduction'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_bar_title = null;
    target.rl_back = null;
    target.recyclerView = null;
    target.share = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.advertising_map = null;
    target.name = null;
    target.competition_introduction = null;
    target.ll_root = null;

    // Listeners are removed through the views kept by this binding, not through the target's
    // fields, which were nulled just above.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    // Clearing the target last is what makes the check at the top of unbind throw on a repeat
    // call.
    this.target = null;
  }
}

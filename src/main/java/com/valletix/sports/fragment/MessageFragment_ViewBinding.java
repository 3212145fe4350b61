package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_team_notice = Utils.findRequiredViewAsType(source, R.id.ll_team_notice, "field 'll_team_notice'", LinearLayout.class);
    target.team_notice = Utils.findRequiredViewAsType(source, R.id.team_notice, "field 'team_notice'", ImageView.class);
    target.ll_system_notice = Utils.findRequiredViewAsType(source, R.id.ll_system_notice, "field 'll_system_notice'", LinearLayout.class);
    target.system_notice = Utils.findRequiredViewAsType(source, R.id.system_notice, "field 'system_notice'", ImageView.class);
    target.ll_invite_notice = Utils.findRequiredViewAsType(source, R.id.ll_invite_notice, "field 'll_invite_notice'", LinearLayout.class);
    target.invite_notice = Utils.findRequiredViewAsType(source, R.id.invite_notice, "field 'invite_notice'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.ll_team_notice = null;
    target.team_notice = null;
    target.ll_system_notice = null;
    target.system_notice = null;
    target.ll_invite_notice = null;
    target.invite_notice = null;
    target.smartRefreshLayout = null;
    target.footer = null;

    this.target = null;
  }
}

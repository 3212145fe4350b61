/*
 * Fills FindFragmentTopic's recycler, root layout, refresh layout and footer fields from source by
 * id, and clears them on unbind. No click listeners are attached, so unbind only sets the target
 * and each field to null, and a second unbind throws.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class FindFragmentTopic_ViewBinding<T extends FindFragmentTopic> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragmentTopic_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is R.id.recyclerview, in lower case, while the field is recyclerView; the
    // description string names the field for error messages.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
    // The refresh layout and footer are separate fields, so the fragment can configure the footer
    // directly.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled before the fields, so calling unbind twice fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_root = null;
    target.refreshLayout = null;
    target.footer = null;
  }
}

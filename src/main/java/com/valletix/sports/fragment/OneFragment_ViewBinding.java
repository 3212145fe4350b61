/*
 * Binds the views of a OneFragment layout into the fragment's fields and clears them again. The
 * constructor looks up each view by id under source, checks it against the field's type and
 * assigns it to target; unbind sets every one of those fields and the stored target back to null.
 * The constructor needs the view hierarchy to exist already, and unbind can be called only once
 * per binding.
 */
package com.valletix.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {
  /**
   * Fragment whose fields are written; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public OneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only feeds the error message; it has no effect on a successful lookup.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_competition = Utils.findRequiredViewAsType(source, R.id.ll_competition, "field 'll_competition'", LinearLayout.class);
    target.ll_teach = Utils.findRequiredViewAsType(source, R.id.ll_teach, "field 'll_teach'", LinearLayout.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    // location is bound as a TextView and msg as an ImageView; the class passed has to match the
    // view's actual type or the lookup fails.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dot_layout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dot_layout'", LinearLayout.class);
    target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", ImageView.class);
    target.two_pic = Utils.findRequiredViewAsType(source, R.id.two_pic, "field 'two_pic'", ImageView.class);
    target.two_pic_title = Utils.findRequiredViewAsType(source, R.id.two_pic_title, "field 'two_pic_title'", TextView.class);
    target.three_pic = Utils.findRequiredViewAsType(source, R.id.three_pic, "field 'three_pic'", ImageView.class);
    target.three_pic_title = Utils.findRequiredViewAsType(source, R.id.three_pic_title, "field 'three_pic_title'", TextView.class);
    target.four_pic = Utils.findRequiredViewAsType(source, R.id.four_pic, "field 'four_pic'", ImageView.class);
    target.four_pic_title = Utils.findRequiredViewAsType(source, R.id.four_pic_title, "field 'four_pic_title'", TextView.class);
    target.ll_reserve_stadium = Utils.findRequiredViewAsType(source, R.id.ll_reserve_stadium, "field 'll_reserve_stadium'", LinearLayout.class);
    target.ll_clock_in = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'll_clock_in'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rl_pic_two = Utils.findRequiredViewAsType(source, R.id.rl_pic_two, "field 'rl_pic_two'", RelativeLayout.class);
    target.rl_pic_three = Utils.findRequiredViewAsType(source, R.id.rl_pic_three, "field 'rl_pic_three'", RelativeLayout.class);
    target.rl_pic_four = Utils.findRequiredViewAsType(source, R.id.rl_pic_four, "field 'rl_pic_four'", RelativeLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, so the old hierarchy can be
    // collected once nothing else holds it.
    target.viewpager = null;
    target.recyclerview = null;
    target.ll_competition = null;
    target.ll_teach = null;
    target.ll_team = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.location = null;
    target.msg = null;
    target.ll_location = null;
    target.rl_msg = null;
    target.toolbar = null;
    target.dot_layout = null;
    target.one_pic = null;
    target.two_pic = null;
    target.two_pic_title = null;
    target.three_pic = null;
    target.three_pic_title = null;
    target.four_pic = null;
    target.four_pic_title = null;
    target.ll_reserve_stadium = null;
    target.ll_clock_in = null;
    target.rl_root = null;
    target.ll_search = null;
    target.rl_pic_two = null;
    target.rl_pic_three = null;
    target.rl_pic_four = null;
    target.ll_more = null;
    target.search_content = null;

    // Marks this binding as used; target is not touched again.
    this.target = null;
  }
}

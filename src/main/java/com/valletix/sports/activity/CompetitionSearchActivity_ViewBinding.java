/*
 * Connects CompetitionSearchActivity's annotated fields and click methods to views found under the
 * given source view, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it to its field's type and stores it in the target. The three clickable views are also
 * kept here so their listeners can be removed later. unbind nulls every view field, detaches those
 * listeners and clears target, so it can succeed only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CompetitionSearchActivity_ViewBinding<T extends CompetitionSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clear icon so unbind can remove the click listener set on it.
   */
  private View view2131230958;

  private View view2131231677;

  private View view2131230800;

  /**
   * The quoted strings name the field, and method where there is one, for the error raised when a
   * required view is missing or has the wrong type.
   */
  @UiThread
  public CompetitionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edittext_del, "field 'edittext_del' and method 'edittext_del'");
    target.edittext_del = Utils.castView(view, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
    view2131230958 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap runs edittext_del once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edittext_del();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131231677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerview = null;
    target.search_content = null;
    target.edittext_del = null;
    target.search = null;
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.back = null;

    // Removing the listeners stops these views from holding references back to the activity's
    // methods after unbinding.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131231677.setOnClickListener(null);
    view2131231677 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;

    this.target = null;
  }
}

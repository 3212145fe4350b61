/*
 * Connects the search screen's views to the activity's fields by ID, and sends taps on the clear
 * icon, the search button and the back icon to edittext_del, search and back. The constructor
 * looks up each view in the given source, failing if a required one is missing or has the wrong
 * type. It keeps the three clickable views so unbind can remove their listeners. unbind nulls
 * every field, then the listeners, then the target, so a repeat call throws.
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

public class VoteCompetitionSearchActivity_ViewBinding<T extends VoteCompetitionSearchActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's edittext_del field has already been
   * nulled.
   */
  private View viewEdittextDel;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public VoteCompetitionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    // Fetched as a plain View so one instance serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.edittext_del, "field 'edittext_del' and method 'edittext_del'");
    target.edittext_del = Utils.castView(view, R.id.edittext_del, "field 'edittext_del'", ImageView.class);
    viewEdittextDel = view;
    // DebouncingOnClickListener debounces repeated taps before calling the activity's edittext_del
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edittext_del();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    // Taps on the search button call search, which still checks that the trimmed text is not
    // blank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Back taps go to back, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // released.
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

    // Listeners are detached through the views held by this binding, since the target's fields
    // were set to null above.
    viewEdittextDel.setOnClickListener(null);
    viewEdittextDel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last so the check at the top of unbind throws on any later call.
    this.target = null;
  }
}

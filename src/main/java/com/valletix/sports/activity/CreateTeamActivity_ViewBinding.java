/*
 * Connects CreateTeamActivity's view fields to views found under the source view and routes clicks
 * on seven views to its handler methods, and unbind undoes every binding. Lookups are required, so
 * a layout missing any id fails at construction with the quoted field or method name. Views that
 * are both a field and a click target are found once and then cast, and each clicked view is kept
 * privately for listener removal. After one unbind, target is null and another call throws
 * IllegalStateException.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class CreateTeamActivity_ViewBinding<T extends CreateTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the clicked views, used only so unbind can detach their listeners.
   */
  private View teamLogoView;

  private View nextStepView;

  private View addressCityView;

  private View addressProvinceView;

  private View tradeView;

  private View backView;

  private View teamLogoLayoutView;

  @UiThread
  public CreateTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    // The logo image calls preview, while the separate rl_team_logo row bound last calls
    // team_logo; two distinct handlers are wired.
    view = Utils.findRequiredView(source, R.id.team_logo, "field 'team_logo' and method 'preview'");
    target.team_logo = Utils.castView(view, R.id.team_logo, "field 'team_logo'", ImageView.class);
    teamLogoView = view;
    // Like every listener here, it is debounced, so rapid repeated taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", EditText.class);
    target.team_desc = Utils.findRequiredViewAsType(source, R.id.team_desc, "field 'team_desc'", EditText.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'next_step'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_step();
      }
    });
    // The city and province rows each get their own handler, and their text views are bound
    // separately as plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.rl_address_city, "field 'rl_address_city' and method 'city'");
    target.rl_address_city = Utils.castView(view, R.id.rl_address_city, "field 'rl_address_city'", RelativeLayout.class);
    addressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    target.tv_address_city = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tv_address_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address_province, "field 'rl_address_province' and method 'province'");
    target.rl_address_province = Utils.castView(view, R.id.rl_address_province, "field 'rl_address_province'", RelativeLayout.class);
    addressProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.province();
      }
    });
    target.tv_address_province = Utils.findRequiredViewAsType(source, R.id.tv_address_province, "field 'tv_address_province'", TextView.class);
    // The list and the progress layouts are fields only; nothing here attaches behaviour to them.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_person_progress = Utils.findRequiredViewAsType(source, R.id.ll_person_progress, "field 'll_person_progress'", LinearLayout.class);
    target.ll_create_team_progress = Utils.findRequiredViewAsType(source, R.id.ll_create_team_progress, "field 'll_create_team_progress'", LinearLayout.class);
    target.tv_team_desc_length = Utils.findRequiredViewAsType(source, R.id.tv_team_desc_length, "field 'tv_team_desc_length'", TextView.class);
    // The trade row's handler shares the field's name, rl_trade.
    view = Utils.findRequiredView(source, R.id.rl_trade, "field 'rl_trade' and method 'rl_trade'");
    target.rl_trade = Utils.castView(view, R.id.rl_trade, "field 'rl_trade'", RelativeLayout.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_trade();
      }
    });
    target.tv_trade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    // The back and logo rows are click-only bindings, so the activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'activity_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_logo, "method 'team_logo'");
    teamLogoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team_logo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws rather than clearing twice.
    T target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }

    // Fields are released in the order they were bound, so the activity drops every view
    // reference.
    target.txt_bar_title = null;
    target.team_logo = null;
    target.team_name = null;
    target.team_desc = null;
    target.ll_root = null;
    target.toolbar = null;
    target.next_step = null;
    target.rl_address_city = null;
    target.tv_address_city = null;
    target.rl_address_province = null;
    target.tv_address_province = null;
    target.recyclerview = null;
    target.ll_person_progress = null;
    target.ll_create_team_progress = null;
    target.tv_team_desc_length = null;
    target.rl_trade = null;
    target.tv_trade = null;

    // Each stored view loses its listener before its reference is dropped, so a view that outlives
    // the binding no longer calls into the activity.
    teamLogoView.setOnClickListener(null);
    teamLogoView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    addressProvinceView.setOnClickListener(null);
    addressProvinceView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    backView.setOnClickListener(null);
    backView = null;
    teamLogoLayoutView.setOnClickListener(null);
    teamLogoLayoutView = null;

    // A null target marks the bindings as cleared for the check above.
    this.target = null;
  }
}

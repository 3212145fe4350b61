/*
 * Wires the activity's views and click handlers by resource id, in ButterKnife's style. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * on target. Six views also get a DebouncingOnClickListener that forwards to target.click. unbind
 * reverses this: it nulls the fields, detaches the listeners and clears target, and a second call
 * throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ConfirmAppLyOrderActivity_ViewBinding<T extends ConfirmAppLyOrderActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, where null marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * Click views are kept here so unbind can remove their listeners; minus_sign and plus_sign
     * have no field on the activity, so this is their only reference.
     */
    private View viewRlBack;
    private View viewBuyNow;
    private View viewPayMember;
    private View viewPayLeader;
    private View viewMinusSign;
    private View viewPlusSign;

    @UiThread
    public ConfirmAppLyOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txt_bar_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
        // rl_back is both a field and a click target, so it is found once, cast for the field,
        // remembered for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'click'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener suppresses further clicks on bound views until the main thread
        // has handled the previous one, then calls the shared click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
        target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        target.buy_num = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buy_num'", TextView.class);
        target.total_num = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'total_num'", TextView.class);
        target.use_desc = Utils.findRequiredViewAsType(source, R.id.use_desc, "field 'use_desc'", TextView.class);
        target.pay_num = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'pay_num'", TextView.class);
        target.cb_leader = Utils.findRequiredViewAsType(source, R.id.cb_leader, "field 'cb_leader'", ImageView.class);
        target.cb_member = Utils.findRequiredViewAsType(source, R.id.cb_member, "field 'cb_member'", ImageView.class);
        target.ll_select_num = Utils.findRequiredViewAsType(source, R.id.ll_select_num, "field 'll_select_num'", LinearLayout.class);
        // buy_now is bound the same way; its click disables it before the order request starts.
        view = Utils.findRequiredView(source, R.id.buy_now, "field 'buy_now' and method 'click'");
        target.buy_now = Utils.castView(view, R.id.buy_now, "field 'buy_now'", TextView.class);
        viewBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_member, "field 'll_pay_member' and method 'click'");
        target.ll_pay_member = Utils.castView(view, R.id.ll_pay_member, "field 'll_pay_member'", LinearLayout.class);
        viewPayMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_leader, "field 'll_pay_leader' and method 'click'");
        target.ll_pay_leader = Utils.castView(view, R.id.ll_pay_leader, "field 'll_pay_leader'", LinearLayout.class);
        viewPayLeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ll_person_progress = Utils.findRequiredViewAsType(source, R.id.ll_person_progress, "field 'll_person_progress'", LinearLayout.class);
        target.ll_create_team_progress = Utils.findRequiredViewAsType(source, R.id.ll_create_team_progress, "field 'll_create_team_progress'", LinearLayout.class);
        target.ll_buy_detail = Utils.findRequiredViewAsType(source, R.id.ll_buy_detail, "field 'll_buy_detail'", LinearLayout.class);
        target.player_name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'player_name'", TextView.class);
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
        target.leader_icon = Utils.findRequiredViewAsType(source, R.id.leader_icon, "field 'leader_icon'", ImageView.class);
        // team_line and line are plain View fields, so no type cast is needed.
        target.team_line = Utils.findRequiredView(source, R.id.team_line, "field 'team_line'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");

        // Bound only for clicks; the activity reaches these views through the id check in click.
        view = Utils.findRequiredView(source, R.id.minus_sign, "method 'click'");
        viewMinusSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view= Utils.findRequiredView(source, R.id.plus_sign, "method 'click'");
        viewPlusSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.txt_bar_title = null;
        target.rl_back = null;
        target.image_view = null;
        target.competition_name = null;
        target.price_text = null;
        target.num = null;
        target.buy_num = null;
        target.total_num = null;
        target.use_desc = null;
        target.pay_num = null;
        target.cb_leader = null;
        target.cb_member = null;
        target.ll_select_num = null;
        target.buy_now = null;
        target.ll_pay_member = null;
        target.ll_pay_leader = null;
        target.ll_person_progress = null;
        target.ll_create_team_progress = null;
        target.ll_buy_detail = null;
        target.player_name = null;
        target.item_name = null;
        target.team_name = null;
        target.ll_team = null;
        target.leader_icon = null;
        target.team_line = null;
        target.line = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewBuyNow.setOnClickListener(null);
        viewBuyNow = null;
        viewPayMember.setOnClickListener(null);
        viewPayMember = null;
        viewPayLeader.setOnClickListener(null);
        viewPayLeader = null;
        viewMinusSign.setOnClickListener(null);
        viewMinusSign = null;
        viewPlusSign.setOnClickListener(null);
        viewPlusSign = null;
        // Clearing target last makes any later unbind call hit the guard above.
        this.target = null;
    }
}

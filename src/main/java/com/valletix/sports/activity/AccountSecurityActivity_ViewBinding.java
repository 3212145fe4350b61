/*
 * Connects AccountSecurityActivity's view fields to its layout through ButterKnife. The
 * constructor looks up each view in the source hierarchy by resource id, checks its type and
 * stores it on the target activity. unbind() later drops those references again. The target is
 * held between the two calls, so unbind() can run only after construction, and only once.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity>
		implements Unbinder {
	/**
	 * The activity whose fields are filled in; unbind() sets it to null, which is how a repeated
	 * call is detected.
	 */
	protected T target;

	/**
	 * Runs on the UI thread. Each findRequiredViewAsType call throws, quoting the field text
	 * given, if the id is missing from source or the view has another type, so a single missing
	 * view stops the whole binding.
	 */
	@UiThread
	public AccountSecurityActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
				"field 'toolbar'", Toolbar.class);
		target.activity_back = Utils.findRequiredViewAsType(source, R.id.rl_back,
				"field 'activity_back'", RelativeLayout.class);
		target.activity_title = Utils.findRequiredViewAsType(source, R.id.txt_bar_title,
				"field 'activity_title'", TextView.class);
		target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number,
				"field 'phone_number'", TextView.class);
		target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password,
				"field 'rl_change_password'", RelativeLayout.class);
		target.line = Utils.findRequiredViewAsType(source, R.id.line,
				"field 'line'", TextView.class);
		target.wx_name = Utils.findRequiredViewAsType(source, R.id.wx_name,
				"field 'wx_name'", TextView.class);
		target.qq_name = Utils.findRequiredViewAsType(source, R.id.qq_name,
				"field 'qq_name'", TextView.class);
		target.sina_name = Utils.findRequiredViewAsType(source, R.id.sina_name,
				"field 'sina_name'", TextView.class);
		target.bind_wx = Utils.findRequiredViewAsType(source, R.id.bind_wx,
				"field 'bind_wx'", TextView.class);
		target.bind_QQ = Utils.findRequiredViewAsType(source, R.id.bind_QQ,
				"field 'bind_QQ'", TextView.class);
		target.bind_sina = Utils.findRequiredViewAsType(source, R.id.bind_sina,
				"field 'bind_sina'", TextView.class);
		target.phone_number_modify = Utils.findRequiredViewAsType(source, R.id.phone_number_modify,
				"field 'phone_number_modify'", TextView.class);
		target.rl_real_name = Utils.findRequiredViewAsType(source, R.id.rl_real_name,
				"field 'rl_real_name'", RelativeLayout.class);
		target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication,
				"field 'authentication'", TextView.class);
		target.exit = Utils.findRequiredViewAsType(source, R.id.exit,
				"field 'exit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind() has already run, so a second call throws rather than doing
		// nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Clearing every bound field means the activity no longer refers to these views once
		// unbinding is done.
		target.toolbar = null;
		target.activity_back = null;
		target.activity_title = null;
		target.phone_number = null;
		target.rl_change_password = null;
		target.line = null;
		target.wx_name = null;
		target.qq_name = null;
		target.sina_name = null;
		target.bind_wx = null;
		target.bind_QQ = null;
		target.bind_sina = null;
		target.phone_number_modify = null;
		target.rl_real_name = null;
		target.authentication = null;
		target.exit = null;

		this.target = null;
	}
}

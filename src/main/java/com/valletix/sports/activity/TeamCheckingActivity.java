/*
 * Shows only a toolbar with a fixed title text and closes on the back button; BaseActivity drives
 * it through the layout id, initData and the immersion view returned here.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

public class TeamCheckingActivity extends BaseActivity {

	@BindView(R.id.txt_bar_title)
	TextView txt_bar_title;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_team_checking;
	}

	@Override
	protected void initData() {
		txt_bar_title.setText("我的队伍");
	}

	@Override
	protected View getImmersionView() {
		return toolbar;
	}

	@OnClick(R.id.btn_back)
	void back(){
		finish();
	}
}

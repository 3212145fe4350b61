/*
 * Shows a screen titled 我的队伍 with a back button and a create button. Create opens
 * CreateTeamActivity carrying a new CreateTeamBean under the key data, and back closes this
 * screen.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CreateTeamBean;

/**
 * 我的 没有球队
 */
public class MyTeamNullActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txtBarTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_null;
    }

    @Override
    protected void initData() {
        txtBarTitle.setText("我的队伍");
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Both ids share this handler and are told apart by id; any other id falls through with no
     * action.
     */
    @OnClick({R.id.rl_back, R.id.btn_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_create://创建队伍
                // A newly constructed bean is sent, so nothing from this screen is passed on to
                // the next one.
                CreateTeamBean bean = new CreateTeamBean();
                Intent intent = new Intent(MyTeamNullActivity.this, CreateTeamActivity.class);
                intent.putExtra("data",bean);
                startActivity(intent);
                break;
        }
    }
}

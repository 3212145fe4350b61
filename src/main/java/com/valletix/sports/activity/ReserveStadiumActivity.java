/*
 * Venue booking screen: it gives BaseActivity its layout, sets the title to "场馆预订" (venue booking)
 * in initData, and offers the toolbar as its immersion view; its only interaction is the back
 * area, which closes the screen.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

/**
 * 场馆预定页
 */
public class ReserveStadiumActivity extends BaseActivity {
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_stadium;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("场馆预订");
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Reached through the binding class's listener; only rl_back is routed here, so the default
     * branch does nothing.
     */
    @OnClick({R.id.rl_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

}

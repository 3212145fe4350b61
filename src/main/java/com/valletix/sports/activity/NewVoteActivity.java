/*
 * Serves as the entry screen for competition voting: it sets the title and routes the back control
 * and the search box through its own onClick. Only the search box leads onward, to
 * VoteCompetitionSearchActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

/**
 * 发起投票（首页横幅 operTag 4 打开）：比赛评选的入口。搜索框打开 VoteCompetitionSearchActivity，
 * 在那里找到参与评选的比赛，再进入比赛投票（VoteCompetitionDetailActivity）。
 */
public class NewVoteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vote;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText(getResources().getString(R.string.screens_new_vote));
        // Both clickable views share this activity as their listener, and onClick tells them apart
        // by view id.
        rl_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search://搜索比赛
                // The search screen opens on top of this one, so going back from it returns here.
                startActivity(new Intent(this, VoteCompetitionSearchActivity.class));
                break;
        }
    }
}

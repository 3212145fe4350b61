/*
 * Shows the sign-up notice from the CreateTeamBean passed in the "data" extra, with a confirm
 * button whose label counts down five seconds. If the bean's notice status is not 1, initData
 * skips the notice, forwards the bean to the next screen and finishes. Tapping the confirm button
 * forwards it the same way. getTeamOrPerson equal to 2 picks EditApplyInfoActivity, and any other
 * value picks TeamActivity with from=createTeam. initData creates the countdown timer and
 * onDestroy cancels it.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.view.HtmlImageGetter2;

/**
 * 报名须知
 */
public class ApplicationNotesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.textview)
    TextView textview;
    /**
     * Null when the intent carried no "data" extra. The notice then stays empty and tapping the
     * confirm button does nothing.
     */
    CreateTeamBean teamBean;
    ConfirmCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_application_notes;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("报名须知");
        teamBean = (CreateTeamBean) getIntent().getSerializableExtra("data");
        if (teamBean != null) {
            if (teamBean.getSignupNoticeStatus() == 1) {
                // The notice is HTML text, and images in it are loaded through HtmlImageGetter2
                // bound to this same text view.
                textview.setText(Html.fromHtml(teamBean.getSignupNotice(), new HtmlImageGetter2(textview, this),
                        null));
            } else {
                if (teamBean.getTeamOrPerson() == 2) {
                    Intent applyInfoIntent = new Intent(ApplicationNotesActivity.this, EditApplyInfoActivity.class);
                    applyInfoIntent.putExtra("data", teamBean);
                    startActivity(applyInfoIntent);
                    finish();
                } else {
                    Intent teamIntent = new Intent(ApplicationNotesActivity.this, TeamActivity.class);
                    teamIntent.putExtra("data", teamBean);
                    teamIntent.putExtra("from", "createTeam");
                    startActivity(teamIntent);
                    finish();
                }
            }
        }

        // 5000 ms in total, ticking every 1000 ms. It is also started on the forwarding path
        // above, and onDestroy cancels it.
        countDownTimer = new ConfirmCountDownTimer(5000, 1000);
        countDownTimer.start();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @OnClick({R.id.rl_back, R.id.timer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.timer:
                if (teamBean == null) {
                    break;
                }
                // Same routing as in initData, except that this screen is not finished and stays
                // under the next one.
                if (teamBean.getTeamOrPerson() == 2) {
                    Intent applyInfoIntent = new Intent(ApplicationNotesActivity.this, EditApplyInfoActivity.class);
                    applyInfoIntent.putExtra("data", teamBean);
                    startActivity(applyInfoIntent);
                } else {
                    Intent teamIntent = new Intent(ApplicationNotesActivity.this, TeamActivity.class);
                    teamIntent.putExtra("data", teamBean);
                    teamIntent.putExtra("from", "createTeam");
                    startActivity(teamIntent);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running when countDownTimer was never assigned.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // 实现countdownTimer倒计时
    public class ConfirmCountDownTimer extends CountDownTimer {
        public ConfirmCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 记时过程回调
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 4321 ms left the label shows 4s.
            timer.setText("确定（" + (millisUntilFinished / 1000) + "s）");
        }

        @Override
        public void onFinish() {
            timer.setText("确定");
            timer.setBackgroundResource(R.drawable.bg_login_enable);
            timer.setEnabled(true);
        }
    }
}

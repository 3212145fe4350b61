/*
 * Screen for sending a titled notice to a team. The teamId comes from the launching intent (see
 * start), the user id comes from UserSession, and two live counters show the title and message
 * lengths. Confirm first checks that both fields are non-blank after trimming. It then shows a
 * dialog warning that every team member will be notified, and only after confirmation submits
 * through ActivityDataSource, closing on success.
 */
package com.valletix.sports.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.text.TextWatcherAdapter;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.UserSession;
import com.valletix.sports.view.CommomDialog;

public class SendTeamMsgActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_team_desc_length)
    TextView tv_team_desc_length;

    private String teamId;
    private String userId;

    /**
     * Opens the screen with the "teamId" extra that initData reads.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, SendTeamMsgActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_team_msg;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras at all teamId stays null; with extras but no such key it becomes an
            // empty string.
            teamId = bundle.getString("teamId", "");
        }
        userId = UserSession.getUserId();
        etMsg.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void handleText(CharSequence s) {
                txtTip.setText("" + s.length());
            }
        });
        etTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void handleText(CharSequence s) {
                // This counter shows the title's length, while txtTip above shows the message's.
                tv_team_desc_length.setText("" + s.length());
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @OnClick({R.id.txt_cancel, R.id.txt_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_comfirm:
                // Validation runs before the dialog, so an empty field produces a toast and no
                // dialog.
                if (validateInput()) {
                    new CommomDialog(SendTeamMsgActivity.this, R.style.Dialog, "发送该通知将会通知给队伍里所有成员，确认发送吗？", new CommomDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Both buttons dismiss the dialog; only confirm goes on to send.
                            if (confirm) {
                                dialog.dismiss();
                                sendMessage();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("取消").setPositiveButton("确认").show();
                }

                break;
        }
    }

    /**
     * The title is checked first, so when both fields are blank only the title toast appears.
     * Whitespace-only input counts as empty because of the trim.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getTrimmedText(etTitle))) {
            ToastUtil.showToast(this, "请输入消息标题");
            return false;
        }
        if (TextUtils.isEmpty(getTrimmedText(etMsg))) {
            ToastUtil.showToast(this, "请输入消息内容");
            return false;
        }
        return true;
    }

    private void sendMessage() {
        // Sends the trimmed title and message as they read at send time. Only onSuccess is
        // overridden here; it shows a toast and closes the screen.
        ActivityDataSource.submitTeamRequest(userId, teamId, getTrimmedText(etTitle), getTrimmedText(etMsg), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showToast(SendTeamMsgActivity.this, "发送成功");
                finish();
            }
        });
    }

    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}

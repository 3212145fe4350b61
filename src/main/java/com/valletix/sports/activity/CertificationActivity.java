/*
 * Real-name identity verification screen: the user enters a name and ID number, and a two-step
 * request submits them. If preferences mark the user as verified (isReal equals 1), the stored
 * name and a masked ID are shown read-only and the confirm button is hidden. Otherwise, text
 * watchers keep the button clickable only while both fields have text. A confirm click hides the
 * keyboard, disables the button and checks the ID. requestSecret then fetches a server value,
 * which is combined with userId and signed to form the secret for submitVerification. On success
 * an event is posted, and the name, ID and verified flag are saved before the screen closes.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.InitApplication;
import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.event.IdVerifyResultEvent;
import com.valletix.sports.request.AccountDataSource;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.Validator;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.text.TextWatcherAdapter;

import java.util.HashMap;
import java.util.Map;

public class CertificationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txtBarTitle;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_id)
    TextView txtId;

    @BindView(R.id.hint)
    TextView hint;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Track whether each input is non-empty; both must be true for the confirm button to be
     * clickable.
     */
    private boolean nameFilled = false;
    private boolean idFilled = false;

    /**
     * Picked once per screen by SignUtils.randomSaltIndex and sent with both requests, together
     * with the signatures made from it.
     */
    private int index;
    private String userId;

    private InputMethodManager inputMethodManager;
    /**
     * 1 means verified; the default 0 applies when nothing is stored.
     */
    int realNameStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initData() {

        txtBarTitle.setText("实名认证");

        index = SignUtils.randomSaltIndex();
        userId = PreferenceUtils.getString(InitApplication.getInstance(), "userId", "-1");
        String realName = PreferenceUtils.getString(InitApplication.getInstance(), "realName", "");
        String cardNo = PreferenceUtils.getString(InitApplication.getInstance(), "cardNo", "");
        realNameStatus = PreferenceUtils.getInt(InitApplication.getInstance(), "isReal", 0);
        //已认证则隐藏提交按钮且不可编辑
        if (realNameStatus == 1) {
            btnConfirm.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(realName)) {
                etName.setText(realName);
                etName.setFocusable(false);// 设置不可用
            }
            if (!TextUtils.isEmpty(cardNo)) {
                // Shows the first five and last three characters with stars between. maskIdNumber
                // supplies length minus 8 stars, so an 18-character number becomes 5 + 10 + 3 = 18
                // characters.
                etId.setText(cardNo.substring(0, 5) + maskIdNumber(cardNo) + cardNo.substring(cardNo.length() - 3, cardNo.length()));
                etId.setFocusable(false);
            }
            hint.setVisibility(View.GONE);
        }

        // Runs before the watchers are attached, and the setText calls above also run before them,
        // so prefilled text never sets the filled flags and the button starts in its disabled
        // look.
        updateConfirmButton();
        addTextWatchers();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 生成替换中间位数用的 * 号
     */
    private String maskIdNumber(String idNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        // Numbers of 8 characters or fewer get no stars.
        if (idNumber.length() > 8) {
            int len = idNumber.length() - 8;
            for (int i = len; i > 0; i--) {
                stringBuilder.append("*");
            }
            return stringBuilder.toString();
        }
        return "";
    }


    private void addTextWatchers() {
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void handleText(CharSequence text) {
                nameFilled = text.length() > 0;
                updateConfirmButton();
            }
        });

        etId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void handleText(CharSequence text) {
                idFilled = text.length() > 0;
                updateConfirmButton();
            }
        });
    }


    private void updateConfirmButton(){
        boolean clickable = nameFilled && idFilled;
        // Only clickability and background are set here; the submit flow toggles the enabled state
        // separately while requests run.
        btnConfirm.setClickable(clickable);
        Drawable drawable = clickable?getResources().getDrawable(R.drawable.bg_login_enable):getResources().getDrawable(R.drawable.bg_login);
            btnConfirm.setBackground(drawable);
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @OnClick({R.id.rl_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_confirm:
                // RepeatClickFilter drops rapid repeat taps on this id; after that the button
                // stays disabled until the request chain reports back.
                if(!RepeatClickFilter.isRepeatClick(R.id.btn_confirm)) {
                    inputMethodManager.hideSoftInputFromWindow(rl_root.getWindowToken(), 0);
                    btnConfirm.setEnabled(false);
                    checkIdNumber();
                }
                break;
        }
    }

    //判断身份证号是否正确
    private void checkIdNumber() {
        // An invalid ID re-enables the button right away because no request will run.
        if(!Validator.isIdCard(etId.getText().toString().trim())){
            ToastUtil.showToast(this,"请输入正确的身份证号");
            btnConfirm.setEnabled(true);
        }else {
            requestSecret();
        }
    }

    private void requestSecret() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The first step sends type 2 with a secret signed from userId and index; the returned
        // string feeds the second signature.
        map.put("type", 2);
        map.put("index", index);
        map.put("secret", SignUtils.sign(userId, index));

        AccountDataSource.submitSettings(map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The second secret signs userId concatenated with the server data, using the same
                // index.
                submitVerification(SignUtils.sign(userId + data, index));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the button is re-enabled; on success it stays disabled until
                // submitVerification's callback completes.
                btnConfirm.setEnabled(true);
            }
        });
    }

    private void submitVerification(String secret) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("name", etName.getText().toString().trim());
        map.put("idNumber", etId.getText().toString().trim());
        map.put("index", index);
        map.put("secret", secret);
        AccountDataSource.submitProfile(map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast(CertificationActivity.this, "认证通过");
                // Event code 1000 carries a positive IdVerifyResultEvent to listeners before the
                // local verification data is saved.
                EventBusHelper.post(new EventMessage(1000, new IdVerifyResultEvent(true)));
                PreferenceUtils.putString(InitApplication.getInstance(), "realName", etName.getText().toString().trim());
                PreferenceUtils.putString(InitApplication.getInstance(), "cardNo", etId.getText().toString().trim());
                PreferenceUtils.putInt(InitApplication.getInstance(), "isReal", 1);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Re-enables the confirm button when the callback reports completion.
                btnConfirm.setEnabled(true);
            }
        });
    }
}

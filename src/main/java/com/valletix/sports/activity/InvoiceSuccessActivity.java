/*
 * Screen with a toolbar whose title is set from a fixed string in initData and whose back area
 * finishes the activity. getLayoutId, initData and getImmersionView override BaseActivity hooks.
 * InvoiceSuccessActivity_ViewBinding fills the three view fields and routes rl_back taps to click.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

public class InvoiceSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_success;
    }
    @Override
    protected void initData() {
        txt_bar_title.setText("开票成功");
    }

    /**
     * Returns the toolbar as the view BaseActivity gets from this hook.
     */
    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Package-private so the binder can call it; only rl_back is wired to it, and any other id
     * falls to the default branch and does nothing.
     */
    @OnClick({R.id.rl_back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

}

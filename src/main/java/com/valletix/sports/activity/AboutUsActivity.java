/*
 * Shows the about screen: a fixed title, a back control that closes the activity, the app name
 * string and a version label. initData fills views that AboutUsActivity_ViewBinding has already
 * bound, and getVersionName supplies the text for the version label.
 */
package com.valletix.sports.activity;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.BuildConfig;
import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;

/**
 * 关于我们（设置页打开）：应用名和当前版本
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.version_name)
    TextView version_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText(getResources().getString(R.string.screens_about_us));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        app_name.setText(getResources().getString(R.string.app_name));
        // The label is the fixed prefix followed by getVersionName's result, so a versionName of
        // 1.0 shows as 当前版本:1.0.
        version_name.setText("当前版本:" + getVersionName());
    }

    /**
     * The installed package's versionName, as SettingActivity shows it; BuildConfig's when the
     * package manager has none.
     */
    private String getVersionName() {
        String versionName = null;
        try {
            // Flags 0 asks only for the basic package info. If the package is not found, the
            // exception is logged and versionName stays null, so the fallback below applies.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string falls back just like null, so neither an empty nor a null lookup reaches
        // the label.
        return TextUtils.isEmpty(versionName) ? BuildConfig.VERSION_NAME : versionName;
    }
}

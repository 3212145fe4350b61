/*
 * Shows the protocol web page in a WebView under a toolbar with a back control. The address is
 * ApiUrls.apiBaseUrl followed by PROTOCOL_PATH, so changing the server base also changes this
 * page. onDestroy releases the WebView before the activity goes away.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;

/**
 * 用户协议（注册页的协议链接打开），显示服务器上的协议 H5 页面，返回关闭本页
 */
public class RewatdProtocolActivity extends BaseActivity {
    /**
     * 协议页面，和其它 H5 页面一样在 apiBaseUrl 的 /invitation/ 下
     */
    static final String PROTOCOL_PATH = "/invitation/protocol.html";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewatd_protocol;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText(getResources().getString(R.string.screens_user_protocol));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 协议里的链接也在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The path already starts with a slash, so a base that ends in one gives a double slash in
        // the address.
        webView.loadUrl(ApiUrls.apiBaseUrl + PROTOCOL_PATH);
    }

    @Override
    protected void onDestroy() {
        // Stops any page still loading, then destroys the WebView before super.onDestroy runs; the
        // null check covers a field that is not set.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Activity that acts on a tapped Umeng push. onMessage parses the "body" extra into a PushBean and
 * branches on its after_open value: show a URL in the embedded X5WebView, launch a named activity
 * in this package, or open MainActivity. Its WebViewClient passes Alipay and WeChat pay URLs to
 * external apps and stops loading on any certificate error. The back button steps back through
 * WebView history before closing. onMessage uses the webView bound in onCreate.
 */
package com.valletix.sports.push;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.bean.PushBean;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.view.X5WebView;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {
    private static String className = "com.valletix.sports.push.MipushTestActivity";
    @BindView(R.id.activity_back)
    RelativeLayout activity_back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        // Fills the @BindView fields; every later use of activity_back, activity_title or webView
        // depends on this having run.
        ButterKnife.bind(this);
        activity_title.setText("操场消息");
        activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through pages opened from a go_url push and closes the activity only
                // once there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        /**
         * 支付宝和微信支付跳转到对应客户端
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "alipay" is caught here, so "alipays:" URLs match both
                // tests; the app that owns the scheme is asked to handle it.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        MipushTestActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // startActivity throws when no installed app handles the URL, so the user
                        // is offered the download page instead.
                        new AlertDialog.Builder(MipushTestActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        MipushTestActivity.this.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returning true tells the WebView not to load the URL itself, whether or not
                    // the hand-off succeeded.
                    return true;
                }//微信支付WAP方式
                else if (url.startsWith("weixin://wap/pay?")) {
                    // WAP pay URLs go to whichever app handles the weixin scheme, and the WebView
                    // does not load them.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    MipushTestActivity.this.startActivity(intent);
                    return true;
                }
                // All other URLs go to the default handling, which lets the WebView load them in
                // place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling the handler stops the load on any certificate error; the page is
                // never shown.
                handler.cancel();    //证书有误时中止连接
            }
        });
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        // The raw JSON body is logged before parsing so that a malformed message can still be
        // seen.
        final String body = intent.getStringExtra("body");
        DebugLog.logError("body", body);
        final PushBean pushBean = JsonUtil.fromJson(body, PushBean.class);
        // When the parse result is null, or it has no body, the message is ignored and the
        // activity stays as it is.
        if (pushBean != null) {
            final PushBean.BodyBean bodyBean = pushBean.getBody();

            if (bodyBean != null) {
                final String action = bodyBean.getAfter_open();
                if ("go_url".equals(action)) {//打开URL地址
                    // WebView methods must be called on the UI thread, so the visibility change
                    // and load are posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.VISIBLE);
                            webView.loadUrl(bodyBean.getUrl());
                        }
                    });
                } else if ("go_activity".equals(action)) {//跳转页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.GONE);
                            // ComponentName takes the class name exactly as given, so the push
                            // must carry a fully qualified activity name from this app's package.
                            String activityName = bodyBean.getActivity();
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            ComponentName cn = new ComponentName(MipushTestActivity.this.getPackageName(), activityName);
                            intent.setComponent(cn);
                            MipushTestActivity.this.startActivity(intent);
                            // Closes this activity once the target has been started, so going back
                            // skips this screen.
                            finish();
                        }
                    });
                } else {//打开应用
                    // Any other after_open value, including null, opens MainActivity and closes
                    // this screen.
                    Intent mainIntent = new Intent(MipushTestActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }
    }
}

/*
 * Shows the web page named in the "url" extra inside an X5WebView, with a back button that walks
 * the page history first. Once the history is exhausted the screen closes, and if the "from" extra
 * is "splash" it opens MainActivity before closing. The title bar follows the loaded page's title,
 * and downloads are handed to an outside app.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.view.X5WebView;

import java.util.ArrayList;
import java.util.List;

public class PromotionalActivity extends BaseActivity {

  @BindView(R.id.rl_back) RelativeLayout activity_back;
  @BindView(R.id.txt_bar_title) TextView activity_title;
  @BindView(R.id.webview) X5WebView webView;
  @BindView(R.id.toolbar) Toolbar toolbar;
  private String url;
  /**
   * Links already handed on. The list is shared by all downloads in this activity instance, so a
   * repeated request for the same link is ignored.
   */
  private List<String> downloadedUrls = new ArrayList<>();
  String from;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_promotional;
  }

  @Override
  protected void initData() {
    url = getIntent().getStringExtra("url");
    from = getIntent().getStringExtra("from");

    activity_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          // MainActivity is started before finishing only when the screen was launched with from
          // "splash".
          if("splash".equals(from)){
            startActivity(new Intent(PromotionalActivity.this, MainActivity.class));
          }
          finish();
        }

      }
    });

    webView.setWebViewClient(new WebViewClient(){
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages whose URL contains "/news/getNewsDetails" keep the current bar title. For other
        // pages, an empty title or a finishing activity also leaves the title unchanged.
        if(!url.contains("/news/getNewsDetails")){
          String tile = view.getTitle();
          if(!TextUtils.isEmpty(tile) && !isFinishing()){
            activity_title.setText(tile);
          }
        }
      }
    });
    
    // each download link is handed to the browser only once
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(final String s, String s1, String s2, String s3, long l) {
        if(!downloadedUrls.contains(s)){

          downloadedUrls.add(s);
          Uri uri = Uri.parse(s);

          // The link is sent as a VIEW intent in the browsable category, so an app that handles
          // such links opens it. The MIME type, size and other arguments are not used.
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setData(uri);
          startActivity(intent);
        }
      }
    });
    webView.loadUrl(url);

  }
  @Override
  protected View getImmersionView() {
    return toolbar;
  }

  /**
   * Applies the same rule as the bar's back button: step back through web history, and only when
   * none is left finish, opening MainActivity first in the splash case.
   */
  @Override
  public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      if("splash".equals(from)){
        startActivity(new Intent(PromotionalActivity.this, MainActivity.class));
      }
      finish();
    }
  }
}

/*
 * Shows a web page whose URL comes from the fragment arguments under EXTRA_TEXT, and lets the
 * page's JavaScript drive navigation in the app. initData enables JavaScript, exposes a JsBridge
 * under the name myObj, loads the URL, and stops parent views from taking the page's touches. Each
 * goToAppPage call either starts a detail activity with the given id or posts an EventBus message
 * with a fixed code for another screen to handle.
 */
package com.valletix.sports.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

/**
 * A simple {@link Fragment} subclass.
 */
public class DefinedFragment extends LazyLoadFragment {

  @BindView(R.id.webView)
  WebView webView;
  private String url;
  public static final String EXTRA_TEXT = "extra_text";

  @Override
  protected void initData() {
    //webview
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Without arguments, url stays null and is passed to loadUrl unchanged.
      url = arguments.getString(EXTRA_TEXT);
    }
    webView.getSettings().setJavaScriptEnabled(true);
    // Only methods marked @JavascriptInterface, here goToAppPage, can be called from the page, as
    // myObj.goToAppPage(type, p).
    webView.addJavascriptInterface(new JsBridge(getActivity()), "myObj");
    webView.loadUrl(url);

    webView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        //按下当前webview控件 不让父控件拦截事件
        ((WebView) view).requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event to the WebView's own handling, so scrolling inside the
        // page still works.
        return false;
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_defined;
  }

  /**
   * Bridge methods are called on a WebView background thread, not the UI thread, so goToAppPage
   * starts activities and posts events from there.
   */
  public class JsBridge {
    private Context context;

    public JsBridge(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void goToAppPage(String type, String p) {
      // type picks the action and p carries its id; unknown types do nothing, and a null type
      // throws in the String switch.
      switch (type) {
        case "matchList":
          EventBusHelper.post(new EventMessage(1024));
          break;
        case "matchDetail":
          //1、跳转到matchDetail页面
          Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
          // p must be a decimal integer here, because Integer.valueOf throws otherwise; the other
          // detail cases pass p on as a string.
          intent.putExtra("matchId", Integer.valueOf(p));
          startActivity(intent);
          break;
        case "themeList":
          EventBusHelper.post(new EventMessage(1025));
          break;
        case "themeDetail":
          //1、跳转到themeDetail页面
          Intent intent1 = new Intent(context, TopicDetailActivity.class);
          intent1.putExtra("themeId", p);
          startActivity(intent1);
          break;
        case "momentsDetail":
          //1、跳转到dynamicDetail页面
          Intent intent2 = new Intent(getActivity(), DynamicDetailActivity.class);
          intent2.putExtra("id", p);
          intent2.putExtra("scroll",false);
          startActivity(intent2);
          break;
        case "teachingVideo":
          //1、跳转到教学视频详情
          Intent intent3 = new Intent(getActivity(), TeachingDetailActivity.class);
          intent3.putExtra("id", p);
          startActivity(intent3);
          break;
        case "momentsVideo":
          EventBusHelper.post(new EventMessage(1023));

          break;
        case "momentsList":
          EventBusHelper.post(new EventMessage(1022));
          break;
      }
    }
  }
}

// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the classic text footer
// shown at the bottom of a SmartRefreshLayout while pulling up and loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets how long (ms) the outcome text stays after a load-more ends; 0 hides the footer at once. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = Math.max(0, delay);
        return this;
    }

    public void onPulling(boolean releaseToLoad, boolean noMoreData) {
        if (noMoreData) {
            showState(REFRESH_FOOTER_NOTHING, false);
        } else {
            showState(releaseToLoad ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLING, false);
        }
    }

    public void onLoading() {
        showState(REFRESH_FOOTER_LOADING, true);
    }

    /** Shows the outcome ("没有更多数据了" when the list is complete) and returns how long it should stay visible. */
    public int onFinish(boolean success, boolean noMoreData) {
        if (noMoreData) {
            showState(REFRESH_FOOTER_NOTHING, false);
        } else {
            showState(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED, false);
        }
        return finishDuration;
    }
}

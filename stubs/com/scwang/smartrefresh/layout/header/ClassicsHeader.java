// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the classic text header
// shown at the top of a SmartRefreshLayout while pulling down and refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets how long (ms) "刷新完成" stays after a refresh ends; 0 hides the header at once. */
    public ClassicsHeader setFinishDuration(int delay) {
        finishDuration = Math.max(0, delay);
        return this;
    }

    public void onPulling(boolean releaseToRefresh) {
        showState(releaseToRefresh ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING, false);
    }

    public void onRefreshing() {
        showState(REFRESH_HEADER_REFRESHING, true);
    }

    /** Shows the outcome and returns how long it should stay visible. */
    public int onFinish(boolean success) {
        showState(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED, false);
        return finishDuration;
    }
}

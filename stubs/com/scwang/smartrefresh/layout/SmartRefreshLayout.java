// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: a FrameLayout that hosts
// its content view (e.g. a RecyclerView) with a ClassicsHeader over its top and a ClassicsFooter over its bottom
// (taken from its XML children, else made in code). Pulling down at the top of the content (or autoRefresh())
// starts a refresh, pulling up at its end (or autoLoadMore()) starts a load-more; the screen's listener is called
// and the state (refreshing / loading) holds until finishRefresh/finishLoadMore. "No more data" refuses further
// load-mores until it is reset or a refresh starts.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    private final int touchSlop;
    private final int triggerDistance;
    private float downX;
    private float downY;
    private int dragMode = DRAG_NONE;
    private float dragOffset;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (header != null && state != RefreshState.Refreshing) {
                header.hideState();
            }
        }
    };
    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (footer != null && state != RefreshState.Loading) {
                footer.hideState();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideHeader);
        removeCallbacks(hideFooter);
        super.onDetachedFromWindow();
    }

    /** Picks header, footer and content among the children; makes a header/footer in code when none is given. */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                if (header == null) {
                    header = (ClassicsHeader) child;
                }
            } else if (child instanceof ClassicsFooter) {
                if (footer == null) {
                    footer = (ClassicsFooter) child;
                }
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pin(header, Gravity.TOP);
        pin(footer, Gravity.BOTTOM);
    }

    private void pin(View indicator, int gravity) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).gravity != gravity) {
            ((LayoutParams) lp).gravity = gravity;
            indicator.setLayoutParams(lp);
        }
        if (indicator.getParent() == this && indicator != getChildAt(getChildCount() - 1)) {
            indicator.bringToFront();
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        findParts();
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        removeCallbacks(hideHeader);
        state = RefreshState.Refreshing;
        // A refresh starts the list over, so loading more is allowed again.
        noMoreData = false;
        header.onRefreshing();
        // Unlike the library, which first animates the header open and calls onRefresh only once
        // it has settled, this stub calls the listener at once, inside autoRefresh.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        findParts();
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        removeCallbacks(hideFooter);
        state = RefreshState.Loading;
        footer.onLoading();
        // As with refresh, the listener runs within this call rather than after the footer's
        // opening animation.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        state = RefreshState.None;
        hideLater(hideHeader, header.onFinish(success));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        state = RefreshState.None;
        hideLater(hideFooter, footer.onFinish(success, noMoreData));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    private void hideLater(Runnable hide, int delay) {
        removeCallbacks(hide);
        if (delay <= 0) {
            hide.run();
        } else {
            postDelayed(hide, delay);
        }
    }

    @Override
    public RefreshState getState() {
        // Only None, Refreshing or Loading are ever reported here; the library's RefreshState also
        // has states for pulling, releasing and finishing, which this stub never enters.
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    // ---- pull gestures ----

    private boolean startDrag(float x, float y) {
        if (state != RefreshState.None || header == null) {
            return false;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(x - downX)) {
            return false;
        }
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            dragMode = DRAG_UP;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                findParts();
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDrag(ev.getX(), ev.getY());
                }
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                findParts();
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !startDrag(ev.getX(), ev.getY())) {
                    return true;
                }
                // The content follows the finger at half speed.
                dragOffset = (ev.getY() - downY) / 2;
                if (dragMode == DRAG_DOWN) {
                    dragOffset = Math.max(0, dragOffset);
                    header.onPulling(dragOffset >= triggerDistance);
                } else {
                    dragOffset = Math.min(0, dragOffset);
                    footer.onPulling(-dragOffset >= triggerDistance, noMoreData);
                }
                if (content != null) {
                    content.setTranslationY(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == DRAG_NONE) {
                    return true;
                }
                if (content != null) {
                    // In this stub the content snaps back to its place on release, and the
                    // indicator stays laid over it during the refresh or load. SmartRefreshLayout
                    // instead animates the content so that the header or footer is held open
                    // beside it until the finish call.
                    content.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragMode == DRAG_DOWN) {
                    if (!(released && dragOffset >= triggerDistance && autoRefresh())) {
                        header.hideState();
                    }
                } else {
                    if (!(released && -dragOffset >= triggerDistance && autoLoadMore())) {
                        hideLater(hideFooter, noMoreData ? footer.getFinishDuration() : 0);
                    }
                }
                dragMode = DRAG_NONE;
                dragOffset = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

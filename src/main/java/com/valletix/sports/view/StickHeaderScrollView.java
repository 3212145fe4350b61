package com.valletix.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll offset change, so a screen can show or hide a header bar
 * that sticks to the top once the content has scrolled past a given height.
 */
public class StickHeaderScrollView extends ScrollView {

    private OnScrollChangedListener scrollViewListener;

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public StickHeaderScrollView(Context context) {
        super(context);
    }

    public StickHeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickHeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null removes the listener.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

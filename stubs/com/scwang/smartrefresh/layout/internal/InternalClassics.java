// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the common part of
// ClassicsHeader and ClassicsFooter, a row with a spinner and a title line that SmartRefreshLayout
// shows while pulling, refreshing/loading and briefly after it finishes. It stays hidden when idle.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class InternalClassics extends LinearLayout {

    protected final ProgressBar progressView;
    protected final TextView titleText;
    /** How long (ms) the "finished" text stays visible before the indicator hides. */
    protected int finishDuration = 500;

    public InternalClassics(Context context) {
        this(context, null);
    }

    public InternalClassics(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int size = (int) (20 * density);
        LayoutParams plp = new LayoutParams(size, size);
        plp.rightMargin = (int) (8 * density);
        addView(progressView, plp);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    public CharSequence getTitleText() {
        return titleText.getText();
    }

    /** Shows the indicator with the given text; busy shows the spinner. */
    public void showState(CharSequence text, boolean busy) {
        titleText.setText(text);
        progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }

    /** Hides the indicator (idle). */
    public void hideState() {
        progressView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}

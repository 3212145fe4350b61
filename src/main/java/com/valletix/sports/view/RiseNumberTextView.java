package com.valletix.sports.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

/**
 * TextView that counts up from 0 to a number, e.g. {@code withNumber(12).start()} shows
 * 0, 1, ... 12 over about one second.
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private int number;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the number to end on; call {@link #start()} to run the count.
     */
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        return this;
    }

    /**
     * Starts the count, cancelling one that is still running. A number of 0 or less is shown at
     * once.
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        if (number <= 0) {
            setText(String.valueOf(number));
            return;
        }
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            setText(String.valueOf(number));
        }
    }
}

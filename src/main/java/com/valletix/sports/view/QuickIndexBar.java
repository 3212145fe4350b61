/*
 * Draws a fixed A to Z column and turns vertical touch positions into letters. The constructor
 * sets a 12sp bold paint, and onMeasure uses that size when the layout gives no fixed size.
 * onSizeChanged divides the padded height into cells; onDraw and onTouchEvent both use that cell
 * height. touchIndex is set by touches and read by onDraw to colour the touched letter.
 */
package com.valletix.sports.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速索引条：竖排画出 A-Z，手指按下或滑动到某个字母时回调该字母。
 * Each letter gets an equal share of the height. The listener is called only when the touched
 * letter changes, so sliding within one cell reports it once.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * One paint serves every letter; onDraw switches its colour per letter before drawing it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for each letter's text bounds instead of allocating a new Rect per letter.
     */
    private final Rect bounds = new Rect();
    private int normalColor = Color.parseColor("#666666");
    private int touchedColor = Color.parseColor("#FF6D4C");
    /**
     * Stays 0 until the first onSizeChanged, and onTouchEvent checks for that.
     */
    private float cellHeight;
    /**
     * -1 means no letter is touched, so none is drawn in touchedColor.
     */
    private int touchIndex = -1;
    private OnLetterChangeListener onLetterChangeListener;

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setFakeBoldText(true);
        paint.setColor(normalColor);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the bar is two letters wide and each letter gets 1.6 text heights.
        int wantedWidth = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // For example, 12sp at density 2 gives a 24px text size, so the wanted height is 24 * 1.6
        // * 26 = 998.4, truncated to 998, plus padding.
        int wantedHeight = (int) (paint.getTextSize() * 1.6f * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, h = 520 with no padding gives 20px per letter.
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            float x = getPaddingLeft() + contentWidth / 2.0f - paint.measureText(letter) / 2.0f;
            // Baseline at the cell centre plus half the glyph height centres the letter
            // vertically: cellHeight 20, i = 2 and a glyph 10px high give y = 40 + 10 + 5 = 55.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2.0f + bounds.height() / 2.0f;
            paint.setColor(i == touchIndex ? touchedColor : normalColor);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before the first layout the division below would be by zero; the gesture is
                // still consumed so later moves keep arriving.
                if (cellHeight <= 0) {
                    return true;
                }
                // For example, y = 75 with no top padding and 20px cells gives index 3, "D".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                // Keeps the index in 0..25 when the finger slides above or below the bar, so it
                // pins to "A" or "Z".
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index means the next touch reports its letter even if it is the
                // same one as before.
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

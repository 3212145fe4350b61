package com.valletix.sports.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * TextView that shows at most {@link #setMaxShowLines(int)} lines of a text. When the text is
 * longer, the last shown line ends with "...全文", and tapping "全文" calls the
 * {@link OnAllSpanClickListener} (for example to open the whole text in a popup).
 */
public class ShowAllTextView2 extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String ALL = "全文";

    private int maxShowLines = 0;
    private String myText;
    private OnAllSpanClickListener onAllSpanClickListener;

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }

    public ShowAllTextView2(Context context) {
        super(context);
    }

    public ShowAllTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 or less shows the whole text.
     */
    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
        if (myText != null) {
            setMyText(myText);
        }
    }

    public void setOnAllSpanClickListener(OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    /**
     * Shows the text, folded to the line limit once the view knows its width.
     */
    public void setMyText(String text) {
        myText = text == null ? "" : text;
        setText(myText);
        if (maxShowLines <= 0) {
            return;
        }
        if (getWidth() > 0) {
            fold();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    fold();
                }
            });
        }
    }

    private void fold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || myText == null) {
            return;
        }
        TextPaint paint = getPaint();
        Layout full = makeLayout(myText, paint, width);
        if (full.getLineCount() <= maxShowLines) {
            setText(myText);
            return;
        }
        // Start from the end of the last allowed line and drop characters until the text plus
        // "...全文" fits in maxShowLines.
        int end = full.getLineEnd(maxShowLines - 1);
        CharSequence folded;
        do {
            String head = myText.substring(0, end);
            while (head.endsWith("\n") || head.endsWith("\r")) {
                head = head.substring(0, head.length() - 1);
            }
            folded = head + ELLIPSIS + ALL;
            end--;
        } while (end > 0 && makeLayout(folded, paint, width).getLineCount() > maxShowLines);

        SpannableStringBuilder builder = new SpannableStringBuilder(folded);
        int start = builder.length() - ALL.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onAllSpanClickListener != null) {
                    onAllSpanClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF6D4C"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(builder);
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, TextPaint paint, int width) {
        return new StaticLayout(TextUtils.isEmpty(text) ? "" : text, paint, width,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),
                getIncludeFontPadding());
    }
}

/*
 * Shows a confirm prompt whose view tree is built in onCreate: a rounded white panel holding a
 * title, the message, a divider and a row of two equal-width buttons, sized to 80% of the screen
 * width. The text fields are the source of truth. Every setter writes to them and then calls
 * applyTexts, which copies them into the views once onCreate has created them and returns at once
 * before that. onCreate calls applyTexts itself, so texts set before show() still reach the
 * screen. Taps from both buttons go through onClick, which tells them apart by object identity.
 */
package com.valletix.sports.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用确认对话框：可选标题、一段提示内容、取消和确认两个按钮。
 * The content is built in code. Both buttons report to the listener, which decides whether to
 * dismiss; without a listener a tap just dismisses. The text setters may be called before or after
 * show() and return the dialog so they can be chained.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    /**
     * Fixed at construction and has no setter, so changing the message means building a new
     * dialog.
     */
    private final String content;
    private final DialogClickListener listener;
    /**
     * Null by default, so the title line starts hidden until a non-empty title is set.
     */
    private String title;
    private String positiveText = "确定";
    private String negativeText = "取消";

    /**
     * These four views stay null until onCreate runs; applyTexts checks contentView to tell
     * whether that has happened.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView negativeView;
    private TextView positiveView;

    public interface DialogClickListener {
        /**
         * @param confirm true for the confirm button, false for the cancel button
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * A null content leaves the message area empty, but it keeps its 70dp minimum height.
     */
    public CommomDialog(Context context, int themeResId, String content, DialogClickListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * An empty title hides the title line.
     */
    public CommomDialog setTitleText(String title) {
        // The title is stored even when it is empty, unlike the button texts, because an empty
        // title is what hides the title line.
        this.title = title;
        applyTexts();
        return this;
    }

    /**
     * 确认按钮文字；An empty text keeps the default "确定".
     */
    public CommomDialog setPositiveButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            positiveText = text;
            applyTexts();
        }
        return this;
    }

    /**
     * 取消按钮文字；An empty text keeps the default "取消".
     */
    public CommomDialog setNegativeButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            negativeText = text;
            applyTexts();
        }
        return this;
    }

    /** Same as {@link #setPositiveButton(String)}. */
    public CommomDialog setConfirmText(String text) {
        return setPositiveButton(text);
    }

    /** Same as {@link #setNegativeButton(String)}. */
    public CommomDialog setCancelText(String text) {
        return setNegativeButton(text);
    }

    /** Same as {@link #setPositiveButton(String)}. */
    public CommomDialog setPositiveText(String text) {
        return setPositiveButton(text);
    }

    /** Same as {@link #setNegativeButton(String)}. */
    public CommomDialog setNegativeText(String text) {
        return setNegativeButton(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request must come before setContentView below, because the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp() converts to pixels, e.g. 8dp at density 2.0 gives a 16px radius.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        // There is no bottom padding, so the message's own 20dp top padding alone sets the gap
        // between the title and the message.
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#444444"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setLineSpacing(dp(3), 1.0f);
        contentView.setPadding(dp(20), dp(20), dp(20), dp(20));
        contentView.setMinHeight(dp(70));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A view 1px high serves as the divider between the message and the button row.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeView = createButton(context, Color.parseColor("#666666"));
        // Width 0 with weight 1 on both buttons splits the row evenly, so each button gets about
        // half of what is left after the 1px separator.
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, dp(48), 1));
        View split = new View(context);
        split.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveView = createButton(context, Color.parseColor("#FF6D4C"));
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
        setContentView(root);
        // Shows what the setters stored before show(), since their own applyTexts calls returned
        // early while the views were still null.
        applyTexts();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is set, e.g. a 1080px-wide screen gives an 864px dialog; the height
            // is left as the window's attributes already had it.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than positiveView counts as cancel. Only the two buttons use this
        // listener, so in practice that means the negative button.
        boolean confirm = v == positiveView;
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    private TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    private void applyTexts() {
        // Checking contentView alone is enough: before onCreate all four views are null, and
        // onCreate calls applyTexts only after all four exist.
        if (contentView == null) {
            return;
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        positiveView.setText(positiveText);
        negativeView.setText(negativeText);
    }

    private int dp(float value) {
        // The cast truncates, e.g. 3dp at density 2.75 is 8.25 and gives 8 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}

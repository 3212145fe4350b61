/*
 * Shows a release-notes dialog whose layout is built in onCreate: a title, the notes in a
 * height-limited scroll view, a divider and a row of two buttons, in a window 80% of the screen
 * wide. setMustUpdate can be called before or after the dialog is shown. It changes the cancel
 * flags at once and stores the flag in mustUpdate. onCreate reads mustUpdate when it creates the
 * "以后再说" button, and if the button already exists setMustUpdate changes its visibility directly.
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
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 版本更新提示框：显示新版本说明，"立即更新"交给监听者处理（下载由调用方负责）。
 * When the update is mandatory the "以后再说" button is hidden and the dialog cannot be cancelled by
 * back or an outside tap. The content is built in code.
 */
public class UpdateDialog extends Dialog {

    private final String versionInfo;
    private final UpdateDialogListener listener;
    /**
     * Kept so that onCreate can apply the setting to a button created after setMustUpdate was
     * called.
     */
    private boolean mustUpdate;

    /**
     * Null until onCreate runs.
     */
    private TextView laterView;

    public interface UpdateDialogListener {
        /**
         * Called when "立即更新" is tapped; the listener dismisses the dialog itself.
         */
        void onConfirm(Dialog dialog);
    }

    public UpdateDialog(Context context, int themeResId, String versionInfo, UpdateDialogListener listener) {
        super(context, themeResId);
        this.versionInfo = versionInfo;
        this.listener = listener;
    }

    /**
     * true: 必须升级, only the update button is offered.
     */
    public UpdateDialog setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
        // A mandatory update turns off both back-key cancel and outside-tap cancel; false turns
        // both back on.
        setCancelable(!mustUpdate);
        setCanceledOnTouchOutside(!mustUpdate);
        // Before onCreate the button does not exist yet, and onCreate applies the visibility
        // itself.
        if (laterView != null) {
            laterView.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /** Same as {@link #setMustUpdate(boolean)}. */
    public UpdateDialog setForceUpdate(boolean forceUpdate) {
        return setMustUpdate(forceUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // The white background with 8dp rounded corners is drawn by the root layout.
        root.setBackground(bg);

        TextView titleView = new TextView(context);
        titleView.setText("发现新版本");
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(20), dp(20), dp(20), dp(10));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Long release notes scroll instead of pushing the buttons off screen: the scroll view is
        // at most 40% of the screen high, and the notes inside it keep their whole height.
        final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f);
        ScrollView scroll = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The parent's height spec is replaced with AT_MOST maxHeight, so short notes keep
                // their own height and longer ones stop at the cap. For example, a 1920px-tall
                // screen caps the notes at 768px.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        TextView infoView = new TextView(context);
        // With null or empty notes the dialog shows a generic message instead of a blank area.
        infoView.setText(TextUtils.isEmpty(versionInfo) ? "有新版本可以更新" : versionInfo);
        infoView.setTextColor(Color.parseColor("#444444"));
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds 4dp between lines with the multiplier left at 1.
        infoView.setLineSpacing(dp(4), 1.0f);
        infoView.setPadding(dp(20), 0, dp(20), dp(16));
        scroll.addView(infoView);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(scroll, scrollParams);
        scroll.setVerticalScrollBarEnabled(false);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 raw pixel high, not 1dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        laterView = new TextView(context);
        laterView.setText("以后再说");
        laterView.setGravity(Gravity.CENTER);
        laterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        laterView.setTextColor(Color.parseColor("#666666"));
        laterView.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
        // Zero width with weight 1 splits the row equally between the two buttons. When this
        // button is GONE, the update button takes the whole row.
        buttons.addView(laterView, new LinearLayout.LayoutParams(0, dp(48), 1));
        TextView updateView = new TextView(context);
        updateView.setText("立即更新");
        updateView.setGravity(Gravity.CENTER);
        updateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        updateView.setTextColor(Color.parseColor("#FF6D4C"));
        buttons.addView(updateView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open until the listener closes it. Without
                // one, the tap only dismisses the dialog.
                if (listener != null) {
                    listener.onConfirm(UpdateDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the screen width, for example 1080px gives 864px. It is set after
            // setContentView, and the height is left to the window's existing attributes.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    /**
     * Converts dp to pixels and truncates, for example 8dp at density 2.75 gives 22px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}

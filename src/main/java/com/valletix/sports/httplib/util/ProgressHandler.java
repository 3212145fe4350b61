/*
 * Keeps one progress dialog for an activity and shows or hides it in response to messages handled
 * on the main thread. Code on any thread can drive the dialog by sending SHOW_PROGRESS or
 * DISMISS_PROGRESS. The activity is held weakly, so a pending message does not keep a closed
 * screen alive. Showing does nothing once the activity is gone or finishing. Dismissing always
 * drops the dialog, so the next show builds a fresh one.
 */
package com.valletix.sports.httplib.util;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Shows and dismisses a request progress dialog on the main thread. Message 1 shows it, message 2
 * dismisses it.
 */
public class ProgressHandler extends Handler {

    public static final int SHOW_PROGRESS = 1;
    public static final int DISMISS_PROGRESS = 2;

    private final WeakReference<RxAppCompatActivity> activityRef;
    private final boolean cancelable;
    private ProgressDialog dialog;

    /**
     * @param cancelable whether the back key may close the dialog
     */
    public ProgressHandler(RxAppCompatActivity activity, boolean cancelable) {
        // Bound to the main looper whatever thread constructs the handler, because dialogs may
        // only be touched on the UI thread.
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS:
                showDialog();
                break;
            case DISMISS_PROGRESS:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        RxAppCompatActivity activity = activityRef.get();
        // A finishing activity can no longer host a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built on the first show and reused afterwards. The isShowing check below keeps repeated
        // SHOW messages from calling show again on a dialog already visible.
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            RxAppCompatActivity activity = activityRef.get();
            // Dismissing a dialog whose activity is destroyed can throw, so in that case only the
            // reference is dropped.
            if (activity != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        }
        // Cleared in every branch, so a later SHOW builds a new dialog instead of reusing one tied
        // to an old window.
        dialog = null;
    }
}

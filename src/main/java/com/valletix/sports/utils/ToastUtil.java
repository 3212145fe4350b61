/*
 * Shows a toast using the custom toast_layout view instead of the default toast look; the
 * two-argument form uses LENGTH_SHORT.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valletix.sports.R;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        // Inflated fresh on each call with no parent, so each toast has its own view.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.toast_tv);
        tv.setText(text);

        Toast t = new Toast(context);
        // Bottom-centred and raised 400 pixels above the bottom edge.
        t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 400);
        t.setDuration(duration);
        t.setView(v);
        t.show();
    }

}

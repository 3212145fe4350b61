package com.valletix.sports.utils;

import android.content.Context;

/**
 * dp to pixel conversion. dp2px, dpToPx and dip2px are the same conversion under three names.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 5dp at density 3.0 gives 15.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}

package com.valletix.sports.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Rounded-corner image loading through GlideLoader.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, int radiusDp, int errorRes) {
        GlideLoader.loadRoundedWithErrorFromString(context, url, imageView, radiusDp, errorRes);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView, int radiusDp) {
        GlideLoader.loadRoundedFromResId(context, resId, imageView, radiusDp);
    }
}

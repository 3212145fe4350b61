package com.valletix.sports.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Html.ImageGetter for notices (signup notice): loads like {@link HtmlImageGetter}, but pictures
 * keep their own size (in dp) and are only shrunk when wider than the TextView, so small icons stay
 * small.
 */
public class HtmlImageGetter2 extends HtmlImageGetter {

    public HtmlImageGetter2(TextView textView, Context context) {
        super(textView, context);
    }

    @Override
    protected int[] size(Bitmap picture, int maxWidth) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (picture.getWidth() * metrics.density);
        int height = (int) (picture.getHeight() * metrics.density);
        if (width > maxWidth) {
            height = (int) ((long) height * maxWidth / Math.max(1, width));
            width = maxWidth;
        }
        return new int[]{width, height};
    }
}

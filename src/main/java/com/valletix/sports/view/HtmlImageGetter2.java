package com.valletix.sports.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valletix.sports.api.ApiUrls;

/**
 * Html.ImageGetter for notices (signup notice): Glide loads each picture for the TextView and the
 * text is set again once it has arrived. Unlike {@link HtmlImageGetter}, pictures keep their own
 * size (in dp) and are only shrunk when wider than the TextView, so small icons stay small.
 */
public class HtmlImageGetter2 implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public HtmlImageGetter2(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final HtmlImageGetter.UrlDrawable placeholder = new HtmlImageGetter.UrlDrawable();
        if (source == null || source.trim().isEmpty()) {
            return placeholder;
        }
        String url = source.trim();
        if (url.startsWith("//")) {
            url = "http:" + url;
        } else if (!url.startsWith("http")) {
            url = ApiUrls.imageBaseUrl + url;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = metrics.widthPixels;
                }
                int width = (int) (resource.getWidth() * metrics.density);
                int height = (int) (resource.getHeight() * metrics.density);
                if (width > maxWidth) {
                    height = (int) ((long) height * maxWidth / Math.max(1, width));
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                placeholder.setDrawable(drawable);
                placeholder.setBounds(0, 0, width, height);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
        return placeholder;
    }
}

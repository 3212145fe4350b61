package com.valletix.sports.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valletix.sports.api.ApiUrls;

/**
 * Html.ImageGetter for rich text (match introduction): each &lt;img&gt; gets an empty placeholder,
 * Glide loads the picture, scales it to the full width of the TextView, and the text is set again
 * so the line heights follow the picture. A relative src is prefixed with the image host.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    protected final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable placeholder = new UrlDrawable();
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
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = context.getResources().getDisplayMetrics().widthPixels;
                }
                int[] size = size(resource, maxWidth);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, size[0], size[1]);
                placeholder.setDrawable(drawable);
                placeholder.setBounds(0, 0, size[0], size[1]);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
        return placeholder;
    }

    /**
     * Width and height the picture is shown at: scaled to the text width, keeping the aspect ratio.
     */
    protected int[] size(Bitmap picture, int maxWidth) {
        return new int[]{maxWidth, (int) ((long) picture.getHeight() * maxWidth / Math.max(1, picture.getWidth()))};
    }

    /**
     * Wrapper handed to the ImageSpan at once; the loaded picture is put inside it later.
     */
    static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}

/*
 * Static and instance helpers load an image from a URL string, a resource ID, a File or a Bitmap
 * into an ImageView with Glide. Each one centre-crops the image and then rounds all four corners
 * by a radius given in dp. Every method builds the same RequestOptions from scratch, and the
 * WithError variants add a drawable shown when the load fails. The File variants are instance
 * methods, so they need a GlideLoader object, while the others are static.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide image loading utility with support for rounded corners.
 */
public class GlideLoader {

    // Load rounded image from URL string
    public static void loadRoundedFromString(Context context, String imageUrl,
                                             ImageView imageView, int cornerRadiusDp) {
        // The MultiTransformation runs CenterCrop before the rounding, so the corners are cut on
        // the cropped image that fills the view; in the other order the crop could cut the rounded
        // corners away. The radius goes through DensityUtils.dpToPx, so one dp value looks alike
        // on screens of different density, and margin 0 puts the curves at the image edge.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // Glide ties the request to the context's lifecycle and loads asynchronously, so this call
        // returns before the image appears.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    // Load rounded image from URL string with error placeholder
    public static void loadRoundedWithErrorFromString(Context context, String imageUrl,
                                                      ImageView imageView, int cornerRadiusDp, int errorDrawableId) {
        // The options are rebuilt on every call rather than shared, so each call allocates new
        // transformation objects even for the same radius.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // error() comes after apply(), and Glide does not run the transformations on the error
        // drawable, so the drawable is shown as given when the URL cannot be loaded.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .error(errorDrawableId)
                .into(imageView);
    }

    // Load rounded image from resource ID
    public static void loadRoundedFromResId(Context context, int resourceId,
                                            ImageView imageView, int cornerRadiusDp) {
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // resourceId is loaded as an Android resource, e.g. an R.drawable ID, and gets the same
        // crop and rounding.
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    // Load rounded image from resource ID with error placeholder
    public static void loadRoundedWithErrorFromResId(Context context, int resourceId,
                                                     ImageView imageView, int cornerRadiusDp, int errorDrawableId) {
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // Here the error drawable covers a resource that fails to decode.
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .error(errorDrawableId)
                .into(imageView);
    }

    // Load rounded image from File
    public void loadRoundedFromFile(Context context, File imageFile,
                                    ImageView imageView, int cornerRadiusDp) {
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // The File is decoded from local storage, then cropped and rounded like the other sources.
        Glide.with(context)
                .load(imageFile)
                .apply(options)
                .into(imageView);
    }

    // Load rounded image from File with error placeholder
    public void loadRoundedWithErrorFromFile(Context context, File imageFile,
                                             ImageView imageView, int cornerRadiusDp, int errorDrawableId) {
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        // Shows errorDrawableId if the file is missing or cannot be decoded.
        Glide.with(context)
                .load(imageFile)
                .apply(options)
                .error(errorDrawableId)
                .into(imageView);
    }

    // Load rounded image from Bitmap
    public static void loadRoundedFromBitmap(Context context, Bitmap bitmap,
                                             ImageView imageView, int cornerRadiusDp) {
        // A Bitmap in memory skips decoding but still goes through the same crop and rounding.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DensityUtils.dpToPx(context, cornerRadiusDp),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                        )
                )
        );

        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }
}

/*
 * A Matisse filter that acts only on GIF items: it reads the image bounds from the content URI and
 * compares them and the item's byte size with limits set at construction. It returns null to
 * accept an item or an IncapableCause to reject it.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.graphics.Point;

import com.valletix.sports.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.IncapableCause;

import java.util.HashSet;
import java.util.Set;

/**
 * A filter that limits GIF file size and resolution.
 */
public class GifSizeFilter extends Filter {
    private int maxWidth;
    private int maxHeight;
    /**
     * Byte limit compared with item.size and also converted to megabytes for the error message.
     */
    private int maxSize;

    public GifSizeFilter(int maxWidth, int maxHeight, int maxSize) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Double-brace initialisation builds an anonymous HashSet subclass holding GIF as the
        // single type this filter constrains.
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items for which needFiltering(context, item) is false get null, the same result as a GIF
        // that passes the size check.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());

        if (size.x >= maxWidth && size.y >= maxHeight && item.size <= maxSize) {
            return null;
        }

        // The first argument 1 picks the IncapableCause form, and the message fills error_gif with
        // maxWidth and with maxSize converted by getSizeInMB.
        return new IncapableCause(
                1,
                context.getString(R.string.error_gif, maxWidth,
                        String.valueOf(com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getSizeInMB(maxSize)))
        );
    }
}

// Stand-in for Filter (com.zhihu.matisse, obfuscated com.zhihu.matisse.b.a), which no registry serves here: a rule
// that may refuse a picked item of the media types it applies to.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** the media types this filter looks at */
    protected abstract Set<MimeType> constraintTypes();

    /** null when the item may be picked, otherwise why not */
    public abstract IncapableCause filter(Context context, Item item);

    /** whether the item is of one of constraintTypes() */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equalsIgnoreCase(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}

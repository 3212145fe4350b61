package com.valletix.sports.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The folding text view used in layouts (topic description). All the behaviour, and the
 * OnAllSpanClickListener type its callers use, come from {@link ShowAllTextView2}.
 */
public class ShowAllTextView extends ShowAllTextView2 {

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for QBadgeView (q.rorbin.badgeview), which no registry serves here: draws a red count bubble (or dot)
// over the bound target view through the target's overlay, placed by gravity inside the target's bounds.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {
    /** the badge each target currently shows; binding a new badge to a target replaces the old one */
    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private View mTarget;
    private int mBadgeNumber;
    private float mTextSize;
    private float mPadding;
    private float mGravityOffset;
    private int mBackgroundColor = 0xFFE84E40;
    private boolean mShowShadow = true;
    private int mGravity = Gravity.END | Gravity.TOP;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mOverlayDrawable = new BadgeDrawable();
    private final OnLayoutChangeListener mTargetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mOverlayDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mPadding = dp(5);
        mGravityOffset = dp(1);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The badge is drawn through the target's overlay, and the view tree is left as it is. The
     * library's QBadgeView instead swaps the target for a new container that holds the target with
     * the badge on top.
     */
    @Override
    public Badge bindTarget(View targetView) {
        unbind();
        // A null target just unbinds in this stub. The library throws an IllegalStateException for
        // a null target.
        if (targetView != null) {
            QBadgeView previous = BOUND.get(targetView);
            if (previous != null) {
                previous.unbind();
            }
            BOUND.put(targetView, this);
        }
        mTarget = targetView;
        if (targetView != null) {
            mOverlayDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(mOverlayDrawable);
            targetView.addOnLayoutChangeListener(mTargetLayoutListener);
        }
        refresh();
        return this;
    }

    private void unbind() {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mOverlayDrawable);
            mTarget.removeOnLayoutChangeListener(mTargetLayoutListener);
            mTarget.invalidate();
            if (BOUND.get(mTarget) == this) {
                BOUND.remove(mTarget);
            }
            mTarget = null;
        }
    }

    public View getTargetView() {
        return mTarget;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        refresh();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp(padding) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored, so the badge always clears at once. The library plays a
        // vanishing animation when animate is true.
        setBadgeNumber(0);
    }

    private void refresh() {
        mOverlayDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mBadgeNumber == 0 || bounds.isEmpty()) {
            return;
        }
        mBackgroundPaint.setColor(mBackgroundColor);
        if (mShowShadow) {
            mBackgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        String text = mBadgeNumber < 0 ? "" : mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float width;
        float height;
        if (text.isEmpty()) {
            width = height = Math.max(mPadding, dp(3)) * 2;
        } else {
            height = (metrics.descent - metrics.ascent) + mPadding;
            width = Math.max(height, mTextPaint.measureText(text) + mPadding * 2);
        }
        Rect out = new Rect();
        int offset = (int) mGravityOffset;
        Gravity.apply(mGravity, (int) width, (int) height, bounds, offset, offset, out,
                mTarget != null ? mTarget.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR);
        RectF badge = new RectF(out);
        canvas.drawRoundRect(badge, height / 2, height / 2, mBackgroundPaint);
        if (!text.isEmpty()) {
            float baseline = badge.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, badge.centerX(), baseline, mTextPaint);
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

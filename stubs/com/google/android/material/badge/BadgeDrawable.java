// Stand-in for com.google.android.material: BadgeDrawable, a dot (or a number) drawn at the top end of the view it
// is attached to, in that view's overlay.
package com.google.android.material.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BadgeDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mNumber = -1;
    private View mAnchor;

    private BadgeDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mPaint.setColor(0xFFB3261E);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static BadgeDrawable create(Context context) {
        return new BadgeDrawable(context);
    }

    /** Shows the badge on the anchor view: it is placed at the anchor's top end corner. */
    public void attachTo(View anchor) {
        detach();
        mAnchor = anchor;
        int size = (int) (mRadius * 2);
        setBounds(anchor.getWidth() - size, 0, anchor.getWidth(), size);
        anchor.getOverlay().add(this);
    }

    public void detach() {
        if (mAnchor != null) {
            mAnchor.getOverlay().remove(this);
            mAnchor = null;
        }
    }

    public void setVisible(boolean visible) {
        setVisible(visible, false);
        invalidateSelf();
    }

    public void setNumber(int number) {
        mNumber = Math.max(0, number);
        invalidateSelf();
    }

    public int getNumber() {
        return Math.max(mNumber, 0);
    }

    public boolean hasNumber() {
        return mNumber >= 0;
    }

    public void clearNumber() {
        mNumber = -1;
        invalidateSelf();
    }

    public void setBackgroundColor(int backgroundColor) {
        mPaint.setColor(backgroundColor);
        invalidateSelf();
    }

    public void setBadgeTextColor(int badgeTextColor) {
        mTextPaint.setColor(badgeTextColor);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // The circle keeps its 4 dp radius whether or not it shows a number, while the library
        // draws a larger badge when it shows one.
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        if (hasNumber()) {
            canvas.drawText(String.valueOf(mNumber), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }

    /**
     * Only the circle's paint takes the alpha here, and the number's text paint keeps its own; the
     * library fades both.
     */
    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

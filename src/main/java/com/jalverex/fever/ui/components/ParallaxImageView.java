/*
 * Draws a bitmap image with a movable crop window when the image is larger than 95% of the view in
 * either direction, and falls back to plain ImageView drawing otherwise. Every image setter,
 * including the a and b methods, recomputes maxOffsetX and maxOffsetY from the new drawable, so
 * those limits always match the current image. In onDraw, a source rectangle starting at (offsetX,
 * offsetY) is cut from the bitmap and stretched over the whole view. The scale getters and setters
 * keep their values in this class's own fields.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.g.b.be;

public class ParallaxImageView extends ImageView implements be
{
    /**
     * Top edge of the crop window in bitmap pixels; onDraw reads it, and along with offsetX it
     * starts at 0.
     */
    int offsetY = 0;

    int offsetX = 0;

    /**
     * How far the drawable's height exceeds 95% of the view height, or 0 when it does not exceed
     * it; updateOffsets sets it.
     */
    int maxOffsetY = 0;

    int maxOffsetX = 0;

    float scaleY = 1f;

    float scaleX = 1f;

    /**
     * Anti-aliasing smooths the bitmap, which is scaled up when the source rectangle is drawn into
     * the full view.
     */
    Paint paint = new Paint();

    public ParallaxImageView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ParallaxImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        this.paint.setAntiAlias(true);
    }

    /**
     * For example, an intrinsic width of 1200 in a 1000-wide view gives 1200 - 950 = 250, and a
     * width of 900 gives 0. Before layout, getWidth() is 0, so the maximum equals the full
     * intrinsic size.
     */
    private void updateOffsets()
    {
        if (this.getDrawable() != null)
        {
            if (this.getDrawable().getIntrinsicWidth() - (this.getWidth() * 0.95f) <= 0)
            {
                this.maxOffsetX = 0;
            }
            else
            {
                this.maxOffsetX = this.getDrawable().getIntrinsicWidth() - ((int) (this.getWidth() * 0.95f));
            }

            if (this.getDrawable().getIntrinsicHeight() - (this.getHeight() * 0.95f) <= 0)
            {
                this.maxOffsetY = 0;
            }
            else
            {
                this.maxOffsetY = this.getDrawable().getIntrinsicHeight() - ((int) (this.getHeight() * 0.95f));
            }
        }
        else
        {
            this.maxOffsetY = 0;
            this.maxOffsetX = 0;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        // The custom path is taken only when a drawable exists and exceeds 95% of the view in
        // height or width. A small image or a missing drawable uses normal ImageView drawing.
        if (this.getDrawable() == null || (this.getDrawable().getIntrinsicHeight() <= (this.getHeight() * 0.95f) && this.getDrawable().getIntrinsicWidth() <= (this.getWidth() * 0.95f)))
        {
            super.onDraw(canvas);
        }
        else
        {
            // The 0.95 factor applies to offset plus view size. For offsets of 0 in a 1000x600
            // view, src is (0,0,950,570) and dst is (0,0,1000,600), so the crop is enlarged about
            // 5%.
            final Rect src = new Rect(this.offsetX, this.offsetY, (int) ((this.offsetX + this.getWidth()) * 0.95f), (int) ((this.offsetY + this.getHeight()) * 0.95f));
            final Rect dst = new Rect(0, 0, this.getWidth(), this.getHeight());
            Log.d("ParallaxImageView", "Parallax:" + this.offsetX + "/" + this.offsetY);

            // The drawable has to be a BitmapDrawable here for the cast to succeed.
            canvas.drawBitmap(((BitmapDrawable) this.getDrawable()).getBitmap(), src, dst, this.paint);
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bm)
    {
        super.setImageBitmap(bm);
        this.updateOffsets();
    }

    @Override
    public void setImageResource(final int resId)
    {
        super.setImageResource(resId);
        this.updateOffsets();
    }

    @Override
    public void setImageDrawable(final Drawable drawable)
    {
        super.setImageDrawable(drawable);
        this.updateOffsets();
    }

    @Override
    public final void a(final Bitmap bm)
    {
        this.setImageBitmap(bm);
        this.updateOffsets();
    }

    @Override
    public final void a(final Drawable drawable)
    {
        this.setImageDrawable(drawable);
        this.updateOffsets();
    }

    @Override
    public final void b(final Drawable drawable)
    {
        this.setImageDrawable(drawable);
        this.updateOffsets();
    }

    /**
     * Returns this class's own field, which starts at 1f, instead of the View scale; onDraw does
     * not read it.
     */
    @Override
    public float getScaleX()
    {
        return this.scaleX;
    }

    @Override
    public void setScaleX(final float scale)
    {
        this.scaleX = scale;
    }

    @Override
    public float getScaleY()
    {
        return this.scaleY;
    }

    @Override
    public void setScaleY(final float scale)
    {
        this.scaleY = scale;
    }
}

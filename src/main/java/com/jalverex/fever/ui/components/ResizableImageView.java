/*
 * Measures itself at the width its parent offers and sets the height to that width times
 * aspectRatio, rounded up, so the height spec is ignored.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView
{

    /**
     * Height-to-width ratio used by onMeasure; for example, a width of 400 gives a height of
     * ceil(450.0) = 450.
     */
    float aspectRatio = 1.125f;

    public ResizableImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ResizableImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = (int) Math.ceil(width * this.aspectRatio);
        this.setMeasuredDimension(width, height);
    }

    /**
     * Makes later measurements square; the new ratio only applies the next time the view is
     * measured.
     */
    public final void resetAspectRatio()
    {
        this.aspectRatio = 1.0f;
    }
}

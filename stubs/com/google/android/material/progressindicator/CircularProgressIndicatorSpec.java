// Stand-in for com.google.android.material: CircularProgressIndicatorSpec, the look of a circular progress indicator.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public final class CircularProgressIndicatorSpec {
    public int indicatorSize;
    public int indicatorInset;
    public int[] indicatorColors = new int[] {0xFF000000};
    public int trackColor;
    public int trackThickness;

    /**
     * Ignores attributes and theme, leaving the indicator black; Material reads them, defaulting
     * the colour to colorPrimary.
     */
    public CircularProgressIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        float density = context.getResources().getDisplayMetrics().density;
        indicatorSize = (int) (40 * density);
        indicatorInset = (int) (4 * density);
        trackThickness = (int) (4 * density);
    }
}

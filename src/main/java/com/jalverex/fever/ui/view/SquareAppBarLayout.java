/*
 * App bar layout that reports the fixed tracking value "plan_cover" and measures both dimensions
 * under the width constraint.
 */
package com.jalverex.fever.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import codedetail.TrackingValueHolder;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

public class SquareAppBarLayout extends AppBarLayout implements TrackingValueHolder {

    public SquareAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NotNull
    @Override
    public String getTrackingValue() {
        return "plan_cover";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same constraint as the
        // width, so an exact width yields a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * A ViewPager whose paging can be switched off: while blocked is true it neither intercepts nor
 * handles touch events, so swipes do not move pages.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BlockableViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change made through setBlocked applies from the next event
     * on.
     */
    boolean blocked = false;

    public BlockableViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!blocked) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!blocked) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public final void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

}

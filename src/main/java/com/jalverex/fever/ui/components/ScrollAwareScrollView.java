/*
 * Reports touch and scroll activity of a ScrollView to a single ScrollViewListener, using state
 * codes 1 on finger down, 2 while moving or when the scroll position changes, and 0 on release or
 * cancel. Every scroll change also passes the new top offset. All touch events go into one
 * VelocityTracker, which computeVelocity reads. When no listener is set, events are only passed to
 * ScrollView.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

public class ScrollAwareScrollView extends ScrollView
{

    /**
     * Stays null until setScrollListener is called, and every callback site checks for null first.
     */
    ScrollViewListener scrollListener = null;

    /**
     * Obtained once per view; it is never cleared, so it keeps samples from every gesture.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();

    public ScrollAwareScrollView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollAwareScrollView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public final void setScrollListener(final ScrollViewListener listener)
    {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null)
        {
            // Each scroll change, including ones from flings or programmatic scrolling, reports
            // state 2 and then the new vertical offset t.
            this.scrollListener.onScrollStateChanged(2);
            this.scrollListener.onScrollYChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev)
    {
        final int action = ev.getActionMasked();
        // The movement is recorded before dispatch, so computeVelocity includes the current event.
        this.velocityTracker.addMovement(ev);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:

                if (this.scrollListener != null)
                {
                    this.scrollListener.onScrollStateChanged(1);
                }

                break;

            case MotionEvent.ACTION_MOVE:

                if (this.scrollListener != null)
                {
                    this.scrollListener.onScrollStateChanged(2);
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (this.scrollListener != null)
                {
                    this.scrollListener.onScrollStateChanged(0);
                }

                break;
        }

        // State reporting runs alongside normal ScrollView handling, and its result is returned
        // unchanged.
        return super.onTouchEvent(ev);
    }

    public final float computeVelocity()
    {
        // With a units value of 1, the velocity is in pixels per millisecond; a positive Y means
        // the finger moved down.
        this.velocityTracker.computeCurrentVelocity(1);
        return this.velocityTracker.getYVelocity();
    }
}

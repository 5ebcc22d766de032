package com.jalverex.fever.ui.components;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Hosts a ViewPager as its first child, shows the neighboring pages, and sends touches anywhere in
 * the container to the pager.
 */
public class PagerContainer extends FrameLayout implements bt {

    ViewPager viewPager;
    boolean scrolling = false;

    public PagerContainer(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        setUp();
    }

    public PagerContainer(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        setUp();
    }

    /**
     * Clipping is turned off so pages outside the pager bounds stay visible.
     */
    private void setUp() {
        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);

        //Draw with a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    //Overlapping pages receive all touch events in the middle of the layout.
    //Forward events to the viewPager to avoid this.
    Point center = new Point();
    Point touchDown = new Point();

    @Override
    protected void onFinishInflate() {

        try {
            viewPager = (ViewPager) getChildAt(0);
            // This also registers the container for page-change callbacks; a missing or wrong
            // first child throws an IllegalStateException.
            viewPager.a(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        //Center of the pager
        center.x = width / 2;
        center.y = height / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //We capture the touch down event to get the offset
                //of the pointer
                touchDown.x = (int) event.getX();
                touchDown.y = (int) event.getY();
                break;
        }

        //offset the event center
        event.offsetLocation(center.x - touchDown.x, center.y - touchDown.y);

        return viewPager.dispatchTouchEvent(event);
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
        // Redrawing only while scrolling keeps the neighboring pages repainted as they move.
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public final void a(int position) {
        //Not used
    }

    @Override
    public final void b(int state) {
        scrolling = (state != ViewPager.SCROLL_STATE_IDLE);
    }
}

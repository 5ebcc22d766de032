/*
 * Custom view for a swipe check in which the user traces a V-shaped dotted track from its top-left
 * end to its top-right end. The first draw renders the track once into a cached bitmap and stores
 * each track point by x in pointsByX. Touches are matched against those points, forward progress
 * is drawn on top, and the release calls onSuccess or onError on the listener. A separate thumb
 * circle takes its position and alpha from the two animatable properties.
 */
package com.jalverex.fever.feature.ticket.validation.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import resources.Styleables;

public class ValidationView extends View {

    private Paint paint;
    private int progressColor;
    private int backgroundColor;
    public int thumbColor;
    /**
     * Defined in resources, in pixels
     */
    public int thumbSize = 100;
    /**
     * Defined in resources, in pixels
     */
    private int maxSize;

    /**
     * Current progress, 0.0 - 1.0
     */
    private float progress = 0;
    /**
     * Last progress computed while moving
     */
    private float lastProgress = 0;
    /**
     * Half of the thumb size
     */
    private int thumbRadius;
    /**
     * Set to three quarters of thumbSize; a touch counts when both its x and y lie within this
     * distance of the stored point.
     */
    private float hitTolerance;

    private Canvas trackCanvas;
    private Bitmap trackBitmap;

    private boolean showThumb = true;
    private float adapter;
    private int adapterAlpha;
    private boolean ignoreTouch = true;
    /**
     * Filled in increasing x order during the first onDraw only, and indexOfX turns that order
     * into progress; before the first draw it is empty, so no move can hit.
     */
    private LinkedHashMap<Integer, Point> pointsByX = new LinkedHashMap<>();
    /**
     * Gains one entry per MOVE event that hits, so the same Point can appear many times while the
     * finger rests.
     */
    private ArrayList<Point> hitPoints = new ArrayList<>();
    private ValidationListener listener;

    public ValidationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    private void drawTrack(Canvas canvas, Paint trackPaint) {
        drawDots(canvas, 1, trackPaint, true);
    }

    /**
     * Draws circles along the curve up to the given progress
     */
    private void drawDots(Canvas canvas, float progress, Paint paint, boolean store) {
        int max = trackXFor(Math.min(progress, 1));
        for (int x = thumbRadius; x < max; x++) {
            canvas.drawCircle(x, curveY(x), thumbRadius, paint);

            if (store) {
                pointsByX.put(x, new Point(x, curveY(x)));
            }
        }
    }

    /**
     * Maps x onto a V shape spanning the view's width
     */
    private int curveY(int x) {
        // Screen y grows downward, so the track is high at both ends and low in the middle: for
        // width 600 and thumbSize 100, x=50 gives 50, x=300 gives 550 and x=549 gives 52.
        return getWidth() - Math.abs(x * 2 - getWidth()) - thumbSize / 2;
    }

    private int trackXFor(float progress) {
        // Progress 0 maps to thumbRadius and 1 to width minus thumbRadius; with width 600 and
        // radius 50, 0.5 maps to 300, and drawDots then stores x from 50 to 549, 500 points.
        return (int) mapRange(progress, 0, 1, thumbRadius, getWidth() - thumbRadius);
    }

    private int trackYFor(float progress) {
        return curveY(trackXFor(progress));
    }

    private void readAttributes(Context ctx, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, Styleables.ValidationView, defStyleAttr, 0);
            backgroundColor = a.getColor(Styleables.ValidationView_backgroundColor, Color.WHITE);
            progressColor = a.getColor(Styleables.ValidationView_progressColor, Color.GREEN);
            thumbColor = a.getColor(Styleables.ValidationView_thumbColor, Color.YELLOW);
            thumbSize = a.getDimensionPixelSize(Styleables.ValidationView_thumbSize, 100);
            // getMeasuredHeight() is still 0 during construction, so without the maxSize attribute
            // maxSize becomes 0; with no attrs at all it stays 0 and thumbSize keeps 100.
            maxSize = a.getDimensionPixelSize(Styleables.ValidationView_maxSize, getMeasuredHeight());
            a.recycle();
        }

        hitTolerance = thumbSize * 0.75f;
        thumbRadius = thumbSize / 2;
    }

    private int indexOfX(int x) {
        // Keys were inserted as thumbRadius, thumbRadius+1 and so on, so the index equals x minus
        // thumbRadius, or -1 for an x never stored; the key set is copied on every call.
        return new ArrayList<>(pointsByX.keySet()).indexOf(x);
    }

    /**
     * Maps a value from a range to the corresponding target range
     */
    private float mapRange(float f, float min, float max, float minTarget, float maxTarget) {
        return minTarget + ((f - min) / (max - min)) * (maxTarget - minTarget);
    }

    private boolean collectHit(MotionEvent event) {
        // Only the stored point at the touch's truncated x is tried, so the test checks one column
        // rather than the nearest point of the curve.
        Point hitAnswer = pointsByX.get((int) event.getX());
        boolean hit = hitAnswer != null && isWithin(hitAnswer.x, event.getX(), hitTolerance) && isWithin(hitAnswer.y, event.getY(), hitTolerance);
        if (hit) {
            hitPoints.add(hitAnswer);
        }
        return hit;
    }

    /**
     * Returns whether point2 lies within epsilon of point1
     *
     * @param point1  the stored reference point
     * @param point2  the touched point
     * @param epsilon the tolerance for which everything is a hit
     * @return whether it is a hit
     */
    private boolean isWithin(float point1, float point2, float epsilon) {
        boolean a = point1 - epsilon <= point2;
        boolean b = point1 + epsilon >= point2;
        return a && b;
    }

    public int getAnimAlpha() {
        return adapterAlpha;
    }

    public float getAnimationFactor() {
        return adapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track bitmap and pointsByX are built once, at the size the view has on its first
        // draw, and reused by every later draw.
        if (trackBitmap == null) {
            trackBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            trackCanvas = new Canvas(trackBitmap);
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(backgroundColor);
            drawTrack(trackCanvas, paint);
        }
        paint.setColor(backgroundColor);
        canvas.drawBitmap(trackBitmap, 0, 0, paint);
        paint.setColor(progressColor);
        drawDots(canvas, progress, paint, false);
        if (showThumb) {
            paint.setColor(thumbColor);
            paint.setAlpha(adapterAlpha);
            canvas.drawCircle(trackXFor(adapter), trackYFor(adapter), thumbRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The side is the smallest of measured width, measured height and maxSize, so the view is
        // always square and a maxSize of 0 measures it as 0 by 0.
        int min = Math.min(getMeasuredWidth(), Math.min(getMeasuredHeight(), maxSize));
        setMeasuredDimension(min, min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hitPoints.clear();
                // A gesture starts only within hitTolerance of (thumbRadius, thumbRadius), the
                // track's first point: with radius 50 and tolerance 75, x and y must both fall
                // between -25 and 125. The listener is called here and on release without a null
                // check, so it must be set before any touch.
                ignoreTouch = !isWithin(thumbRadius, event.getX(), hitTolerance) || !isWithin(thumbRadius, event.getY(), hitTolerance);
                if (!ignoreTouch) {
                    listener.onTouchRejected();
                    showThumb = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch && collectHit(event)) {
                    // With width 600 and thumbSize 100, a hit at x=300 has index 250 of 500
                    // points, giving 0.5; the last point gives 499/500, so 1 is reached only
                    // through the 0.95 snap below.
                    float newProgress = indexOfX((int) event.getX()) / (float) pointsByX.size();
                    lastProgress = newProgress;
                    // Progress never moves back during a drag; a smaller value leaves progress and
                    // the drawing unchanged.
                    if (newProgress - progress >= 0) {
                        if (newProgress >= .95) {
                            progress = 1;
                            listener.onNearlyComplete();
                        } else {
                            progress = newProgress;
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Success needs progress of at least 0.95, at least 10 hit events and a hit in
                // each of the four middle sixths of the width; otherwise onError fires and the
                // thumb shows again. Either way progress returns to 0.
                if (progress < .95 || hitPoints.size() < 10 || !hasAllQuarters()) {
                    listener.onError();
                    showThumb = true;
                } else {
                    listener.onSuccess();
                }
                progress = 0;
                invalidate();
                return true;
        }

        return true;
    }

    private boolean hasAllQuarters() {
        boolean first = false, second = false, third = false, fourth = false;
        for (int i = 0; i < hitPoints.size(); i++) {
            int x = hitPoints.get(i).x;
            // Bands exclude their lower bound and include the upper one: for width 600 they are
            // 100 to 200, 200 to 300, 300 to 400 and 400 to 500, and hits in the outer sixths
            // count toward none.
            if (x > getWidth() / 6 && x <= getWidth() * 2 / 6 && !first) {
                first = true;
            }
            if (x > getWidth() * 2 / 6 && x <= getWidth() * 3 / 6 && !second) {
                second = true;
            }
            if (x > getWidth() * 3 / 6 && x <= getWidth() * 4 / 6 && !third) {
                third = true;
            }
            if (x > getWidth() * 4 / 6 && x <= getWidth() * 5 / 6 && !fourth) {
                fourth = true;
            }
        }
        return first && second && third && fourth;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Custom animateable property
     */
    public void setAnimAlpha(int alpha) {
        adapterAlpha = alpha;
        invalidate();
    }

    /**
     * Custom animateable property
     */
    public void setAnimationFactor(float factor) {
        adapter = factor;
        invalidate();
    }

    public void setOnValidationListener(ValidationListener listener) {
        this.listener = listener;
    }

    public interface ValidationListener {
        void onNearlyComplete();

        void onError();

        void onSuccess();

        void onTouchRejected();
    }
}

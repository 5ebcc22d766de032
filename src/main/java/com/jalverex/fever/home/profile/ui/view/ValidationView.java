/*
 * Draws a thick V-shaped path from the top-left corner down to the bottom center and up to the
 * top-right corner, and checks a swipe that follows it from its left end. The first onDraw paints
 * the base path into an offscreen bitmap and records one path point per x in pointsByX. Touch
 * handling matches finger positions against those points and advances progress only forward, and
 * every frame paints the covered part over the bitmap. An indicator circle placed by
 * animationFactor and animAlpha is hidden during an accepted gesture, and ValidationListener
 * receives the gesture's events.
 */
package com.jalverex.fever.home.profile.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.context.StyleableIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ValidationView extends View {

    private int baseColor;
    private int trackColor;
    public int accentColor;

    /**
     * radius (half of size) and touchTolerance (three quarters of size) are derived only in
     * initFromAttributes, so later writes to this public field don't change them.
     */
    public int size = 100;
    private Paint paint;
    private int radius;
    // Upper bound for the measured size of the view
    private int maxHeight;

    private float touchTolerance;

    /**
     * progress is the covered fraction of the path, from 0 to 1, and is reset to 0 on every
     * release. pendingProgress is the candidate value from the latest move.
     */
    private float progress;
    private float pendingProgress;
    private float animationFactor;

    private boolean showIndicator = true;
    private boolean ignoreTouch = true;

    private ValidationListener validationListener;

    // Offscreen buffer so the whole mask isn't drawn on each invalidate
    private Bitmap buffer;
    private Canvas bufferCanvas;

    private int animAlpha;

    /**
     * pointsByX maps each path x to its point in increasing x. touchPoints collects the path
     * points matched during the current gesture.
     */
    private LinkedHashMap<Integer, Point> pointsByX = new LinkedHashMap<>();
    private ArrayList<Point> touchPoints = new ArrayList<>();

    public ValidationView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initFromAttributes(context, attrs, defStyle);
    }

    private void drawAll(final Canvas canvas, final Paint paint) {
        drawPoints(canvas, 1.0f, paint, true);
    }

    /**
     * Draws one circle per integer x, from radius up to the x for progress, exclusive. For
     * example, width 400, size 100 and progress 1 cover x 50..349, which is 300 circles. When
     * update is set, each point is also recorded in pointsByX.
     */
    private void drawPoints(final Canvas canvas, final float progress, final Paint paint, boolean update) {
        final int limitX = xForProgress(Math.min(progress, 1f));

        for (int currX = radius; currX < limitX; currX++) {
            final int currY = yForX(currX);
            canvas.drawCircle(currX, currY, radius, paint);
            if (update) {
                pointsByX.put(currX, new Point(currX, currY));
            }
        }
    }

    private int xForProgress(final float progress) {
        // Maps 0..1 onto radius..width-radius; for example, width 400, radius 50 and progress 0.5
        // give x 200.
        return (int) lerp(progress, 0, 1.0f, radius, getWidth() - radius);
    }

    private int yForProgress(final float progress) {
        final int currX = xForProgress(progress);
        return yForX(currX);
    }

    /**
     * For width 400 and size 100, x 50 gives y 50, x 200 gives y 350 and x 350 gives y 50, tracing
     * the V.
     */
    private int yForX(int currX) {
        // Mirror symmetry around the horizontal center of the view
        return getWidth() - Math.abs((currX * 2) - getWidth()) - (size / 2);
    }

    private int indexOfX(final int x) {
        // Returns -1 for an x that is not a key.
        return new ArrayList<>(pointsByX.keySet()).indexOf(x);
    }

    /**
     * Requires at least one matched point in each of the four middle sixths of the width. For
     * example, width 600 needs x values in (100,200], (200,300], (300,400] and (400,500]; the
     * outer sixths are not checked.
     */
    private boolean coversAllSegments() {
        boolean fullValidation;
        boolean seg1 = false, seg2 = false, seg3 = false, seg4 = false;

        for (int i = 0; i < touchPoints.size(); i++) {
            int x = touchPoints.get(i).x;

            if (x > getWidth() / 6 && x <= getWidth() * 2 / 6 && !seg1) {
                seg1 = true;
            }
            if (x > getWidth() * 2 / 6 && x <= getWidth() * 3 / 6 && !seg2) {
                seg2 = true;
            }
            if (x > getWidth() * 3 / 6 && x <= getWidth() * 4 / 6 && !seg3) {
                seg3 = true;
            }
            if (x > getWidth() * 4 / 6 && x <= getWidth() * 5 / 6 && !seg4) {
                seg4 = true;
            }
        }

        fullValidation = seg1 && seg2 && seg3 && seg4;

        return fullValidation;
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Attribute indices 0 to 4 follow the order of the VALIDATION_VIEW array, and each
            // missing attribute falls back to its own default.
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.VALIDATION_VIEW, defStyle, 0);
            baseColor = a.getColor(1, 0xFFFFFFFF);
            trackColor = a.getColor(3, 0xFF00FF00);
            accentColor = a.getColor(0, 0xFFFFFF00);
            size = a.getDimensionPixelSize(4, 100);
            // Without the attribute there is no upper bound on the measured size.
            maxHeight = a.getDimensionPixelSize(2, Integer.MAX_VALUE);
            a.recycle();
        }

        // For example, size 100 gives a radius of 50 and a tolerance of 75.
        touchTolerance = size * 0.75f;
        radius = size / 2;
    }

    private boolean matchTouchPoint(final MotionEvent event) {
        // Only the path point at the touch's truncated x is tried, so the real test is whether the
        // touch y lies within touchTolerance of the path y there. Before the first draw, pointsByX
        // is empty and nothing matches.
        final Point touchBorderPoint = pointsByX.get((int) event.getX());

        boolean eventXmatch = touchBorderPoint != null
                && isWithin(touchBorderPoint.x, event.getX(), touchTolerance)
                && isWithin(touchBorderPoint.y, event.getY(), touchTolerance);

        if (eventXmatch) {
            touchPoints.add(touchBorderPoint);
        }

        return eventXmatch;
    }

    /**
     * Inclusive band check: true when compare2 lies in [compare1 - distance, compare1 + distance].
     */
    private boolean isWithin(float compare1, float compare2, float distance) {
        return compare1 - distance <= compare2 && compare1 + distance >= compare2;
    }

    private float lerp(final float current, final float minA, final float maxA, final float minB, final float maxB) {
        return minB + ((current - minA) / (maxA - minA)) * (maxB - minB);
    }

    public int getAnimAlpha() {
        return animAlpha;
    }

    public float getAnimationFactor() {
        return animationFactor;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Created once, at the size the view has on its first draw. This is also the only place
        // where pointsByX is filled.
        if (buffer == null) {
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);

            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setDither(true);

            paint.setColor(baseColor);
            drawAll(bufferCanvas, paint);
        }

        // setColor also resets the alpha that setAlpha lowered for the indicator on the previous
        // frame.
        paint.setColor(baseColor);
        canvas.drawBitmap(buffer, 0f, 0f, paint);

        paint.setColor(trackColor);
        // Track overlay for the current progress, redrawn every frame without touching pointsByX.
        drawPoints(canvas, progress, paint, false);

        if (showIndicator) {
            paint.setColor(accentColor);
            paint.setAlpha(animAlpha);
            // animationFactor is not clamped here, unlike the progress that drawPoints clamps.
            int x = xForProgress(animationFactor);
            int y = yForProgress(animationFactor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Produces a square of the smallest of measured width, measured height and maxHeight. For
        // example, 1080 by 600 with maxHeight 500 gives 500 by 500.
        final int minDimension = Math.min(getMeasuredWidth(), Math.min(getMeasuredHeight(), maxHeight));
        setMeasuredDimension(minDimension, minDimension);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Runs on every event, moves included.
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoints.clear();
                // A gesture counts only if it starts within touchTolerance of (radius, radius),
                // the left end of the path, on each axis; with size 100, both x and y must lie in
                // [-25,125]. A listener must be set before the first touch.
                ignoreTouch = !(isWithin(radius, event.getX(), touchTolerance)
                              && isWithin(radius, event.getY(), touchTolerance));
                if (!ignoreTouch) {
                    validationListener.onValidationStart();
                    showIndicator = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch && matchTouchPoint(event)) {
                    // The index of the touched x among the path points, divided by their count.
                    // For example, 300 points and x 200 give 150/300 = 0.5.
                    pendingProgress = indexOfX((int) event.getX()) / (float) pointsByX.size();

                    // Progress never moves backwards within a gesture. At 0.95 it snaps to 1, and
                    // later moves give at most (n-1)/n < 1, so onThresholdReached fires once per
                    // gesture.
                    if (pendingProgress - progress >= 0.0f) {
                        if (pendingProgress >= 0.95) {
                            progress = 1.0f;
                            validationListener.onThresholdReached();
                        } else {
                            progress = pendingProgress;
                        }
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Success needs progress of 1, at least 10 matched points and all four middle
                // segments. Anything else, including a gesture ignored at down, reports onError
                // and shows the indicator again.
                if (progress >= 0.95 && touchPoints.size() >= 10 && coversAllSegments()) {
                    validationListener.onValidationSuccess();
                } else {
                    validationListener.onError();
                    showIndicator = true;
                }

                // Reset so that the next gesture starts from an empty track.
                progress = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Both setters invalidate, so each new value repaints the indicator.
     */
    public void setAnimAlpha(final int animAlpha) {
        this.animAlpha = animAlpha;
        invalidate();
    }

    public void setAnimationFactor(final float animationFactor) {
        this.animationFactor = animationFactor;
        invalidate();
    }

    public void setOnValidationListener(final ValidationListener listener) {
        validationListener = listener;
    }

    public interface ValidationListener {
        void onValidationStart();
        void onValidationSuccess();
        void onThresholdReached();
        void onError();
    }
}

/*
 * Draws a bar that scales along the x axis from zero to full width over the time given to
 * setDuration. play starts the fill from empty unless the animation is paused, in which case it
 * carries on from where it stopped. reset pauses the fill, which freezes it by shifting the
 * animation's start time on every frame.
 */
package com.jalverex.fever.plans.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.jalverex.fever.R

// Progress bar that fills horizontally from empty to full width; the fill can be paused and resumed
class StoryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Scales x from 0 to 1 and keeps y fixed at 1. The ABSOLUTE x pivot of 0 anchors the left
     * edge, and the linear interpolator makes the width grow evenly with time.
     */
    private val progressAnimation: ProgressScaleAnimation =
        ProgressScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f).apply {
            interpolator = LinearInterpolator()
        }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ariel))
    }

    fun reset() {
        progressAnimation.pause()
    }

    fun play() {
        if (!progressAnimation.isPaused) startAnimation(progressAnimation) else progressAnimation.resume()
    }

    fun setDuration(duration: Long) {
        progressAnimation.duration = duration
    }

    fun setProgressBarColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    /** The way the user is moving through the stories, as the story screen tells it: 2 forward, 1 back, 4 down. */
    private var directionMode = 2

    fun setDirectionMode(mode: Int) {
        directionMode = mode
    }

    private inner class ProgressScaleAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotXType: Int,
        pivotXValue: Float,
        pivotYType: Int,
        pivotYValue: Float
    ) : ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue) {

        var isPaused: Boolean = false
            private set
        private var elapsedTime: Long = 0L

        /**
         * Zeroing elapsedTime tells the next frame to capture how far the fill has got. A second
         * pause while already paused is ignored, so that captured value is kept.
         */
        fun pause() {
            if (isPaused) return
            elapsedTime = 0
            isPaused = true
        }

        fun resume() {
            isPaused = false
        }

        /**
         * While paused, startTime is moved on each frame to currentTime minus the frozen elapsed
         * time, so the superclass keeps computing the same progress. For example, if the fill is
         * paused 400 ms into 1000 ms, a frame at time 5000 sets startTime to 4600 and progress
         * stays at 0.4.
         */
        override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
            if (isPaused && elapsedTime == 0L) {
                elapsedTime = currentTime - startTime
            }

            if (isPaused) {
                startTime = currentTime - elapsedTime
            }

            return super.getTransformation(currentTime, outTransformation, scale)
        }
    }
}

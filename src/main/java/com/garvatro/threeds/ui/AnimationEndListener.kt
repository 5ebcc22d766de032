package com.garvatro.threeds.ui

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] implementation that invokes a callback when the animation ends.
 */
internal class AnimationEndListener(private val onEnd: (() -> Unit)?) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke()
    }
}

/*
 * Fades views by animating alpha over a given duration, and crossfade runs a fade-out and a
 * fade-in at the same time.
 */
package viewutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal fun crossfade(viewsToHide: List<View>, viewsToShow: List<View>, duration: Long) {
    fadeOut(viewsToHide, duration)
    fadeIn(viewsToShow, duration)
}

internal fun fadeIn(views: List<View>, duration: Long) {
    views.forEach { view ->
        view.alpha = 0F
        view.visibility = View.VISIBLE
        // Clearing the listener drops any listener left by fadeOut, so that listener cannot set
        // the view GONE during this fade-in.
        view.animate()
            .alpha(1F)
            .setDuration(duration)
            .setListener(null)
    }
}

internal fun fadeOut(views: List<View>, duration: Long) {
    views.forEach { view ->
        view.animate()
            .alpha(0F)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view keeps its layout space until the fade ends.
                    view.visibility = View.GONE
                }
            })
    }
}

/*
 * Collects tracking values from visible TrackingValueHolder views in a coordinator layout and
 * remembers the reveal flag given to the scan. clearTracking drops both the set and the flag,
 * while reset clears only the two maps.
 */
package app.visibility

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.extensions.findChildrenOfType
import app.extensions.isVisible
import codedetail.TrackingValueHolder

class VisibilityTrackerImpl : VisibilityTracker {
    private var reveal = false
    val trackingOnWhenVisibleValues = mutableSetOf<String>()

    override val visibleValues = mutableMapOf<String, Int>()
    override val hiddenValues = mutableMapOf<String, Int>()

    override fun reset() {
        visibleValues.clear()
        hiddenValues.clear()
    }

    override fun findTrackedWhenVisibleProperties(coordinatorLayout: CoordinatorLayout, reveal: Boolean) {
        this.reveal = reveal
        coordinatorLayout.findChildrenOfType(TrackingValueHolder::class.java).forEach {
            val trackingValueHolder = it
            // Holders that are not Views are skipped.
            if (trackingValueHolder is View && trackingValueHolder.isVisible()) {
                // Because this is a set, repeated scans add each value once, and values stay until
                // clearTracking.
                trackingOnWhenVisibleValues.add(trackingValueHolder.getTrackingValue())
            }
        }
    }

    fun clearTracking() {
        reveal = false
        trackingOnWhenVisibleValues.clear()
    }

    /**
     * Reports the last reveal flag, not whether any values were collected.
     */
    fun isTracking() = reveal
}

/*
 * Counts started and resumed activities across the application and reports app-wide transitions to
 * one LifecycleListener, firing only when a count crosses between zero and one. When one activity
 * replaces another, the resumed count briefly drops to zero, so pause and resume are reported. The
 * started count stays above zero, so start and stop are not. Both flags start true, so the first
 * launch reports onStarted and onResumed.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class ActivityLifecycleTracker(
    private val callback: LifecycleListener,
) : Application.ActivityLifecycleCallbacks {

    private val resumedCount: AtomicInteger = AtomicInteger(0)
    private val startedCount: AtomicInteger = AtomicInteger(0)
    private val isPaused: AtomicBoolean = AtomicBoolean(true)
    private val isStopped: AtomicBoolean = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        val count = resumedCount.incrementAndGet()
        // getAndSet lets onResumed fire only once per paused period, even if the count returns to
        // one without an onPaused in between.
        if (count == 1 && isPaused.getAndSet(false)) {
            callback.onResumed()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val count = resumedCount.decrementAndGet()
        if (count == 0 && !isPaused.getAndSet(true)) {
            callback.onPaused()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val count = startedCount.incrementAndGet()
        if (count == 1 && isStopped.getAndSet(false)) {
            callback.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val count = startedCount.decrementAndGet()
        // Stop is reported only when the last started activity stops while the tracker is already
        // marked paused. isStopped is set afterwards, which lets the next start from zero report
        // onStarted.
        if (count == 0 && isPaused.get()) {
            callback.onStopped()
            isStopped.set(true)
        }
    }

    interface LifecycleListener {
        fun onResumed()
        fun onPaused()
        fun onStopped()
        fun onStarted()
    }
}

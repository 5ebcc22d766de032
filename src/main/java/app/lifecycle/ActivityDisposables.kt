package app.lifecycle

import android.app.Activity
import java.util.WeakHashMap

/**
 * What is tied to one activity and must be released with it, kept per activity until [clear].
 */
class ActivityDisposables private constructor() {
    private val disposables = mutableListOf<() -> Unit>()

    /** Releases everything registered for the activity and forgets it. */
    @Synchronized
    fun clear() {
        val released = disposables.toList()
        disposables.clear()
        released.forEach { it() }
    }

    companion object {
        private val byActivity = WeakHashMap<Activity, ActivityDisposables>()

        @Synchronized
        fun of(activity: Activity): ActivityDisposables =
            byActivity.getOrPut(activity) { ActivityDisposables() }
    }
}

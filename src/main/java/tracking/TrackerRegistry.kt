package tracking

import android.app.Application

/**
 * Keeps the trackers that follow the application's activities, each registered with the
 * application's lifecycle callbacks.
 */
class TrackerRegistry {
    private val trackers = mutableListOf<Application.ActivityLifecycleCallbacks>()

    @Synchronized
    fun register(application: Application, tracker: Application.ActivityLifecycleCallbacks) {
        if (tracker in trackers) return
        trackers += tracker
        application.registerActivityLifecycleCallbacks(tracker)
    }

    companion object {
        val instance: TrackerRegistry = TrackerRegistry()
    }
}

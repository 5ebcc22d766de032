package analytics

import component.AppComponent
import screentracking.ScreenTracker

/** Hands out the app's trackers that screens report to. */
class TrackerDispatcherProvider private constructor() {
    private val screenTracker = ScreenTracker { AppComponent.get().logger }

    fun screenTracker(): ScreenTracker = screenTracker

    companion object {
        private val provider by lazy { TrackerDispatcherProvider() }

        fun getInstance(): TrackerDispatcherProvider = provider
    }
}

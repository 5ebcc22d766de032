package listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle
import session.SessionPreferences

/**
 * Marks the start of a session, when the first activity starts with none started before: what
 * is stored for the session only (the app-rating prompt being hidden) is cleared then.
 */
class SessionTrackerListener(
    private val sessionPreferences: SessionPreferences,
) : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            sessionPreferences.setHideAppRatingForThisSession(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

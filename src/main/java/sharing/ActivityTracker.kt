/*
 * Keeps a reference to the activity most recently created or resumed. It registers itself for
 * lifecycle callbacks as soon as it is constructed, so the field stays updated for as long as the
 * application runs.
 */
package sharing

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(application: Application) : Application.ActivityLifecycleCallbacks {

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    var currentActivity: Activity? = null
        private set

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) =
        Unit

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the field only when the destroyed activity is the tracked one, so destroying a
        // background activity does not drop the current one.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}

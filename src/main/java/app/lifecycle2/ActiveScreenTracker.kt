/*
 * Remembers the AppCompatActivity most recently created, started or resumed, using
 * application-wide lifecycle callbacks, so the current screen's name can be asked for at any time.
 * Pause, stop and destroy leave the reference in place, so a closed screen may still be reported.
 * An activity that is not an AppCompatActivity sets it to null.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

class ActiveScreenTracker(
    application: Application
) {

    private var currentActivity: AppCompatActivity? = null

    init {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    currentActivity = activity as? AppCompatActivity
                }

                override fun onActivityStarted(activity: Activity) {
                    currentActivity = activity as? AppCompatActivity
                }

                override fun onActivityResumed(activity: Activity) {
                    currentActivity = activity as? AppCompatActivity
                }

                override fun onActivityPaused(activity: Activity) {
                    // keep reference
                }

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivityDestroyed(activity: Activity) {
                    // do NOT clear here
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {}
            }
        )
    }

    /**
     * Returns the simple class name of the first top-level fragment that is visible and at least
     * RESUMED, or of the activity when no fragment matches.
     */
    fun getCurrentScreenName(): String? {
        val activity = currentActivity ?: return null
        val supportFragmentManager = activity.supportFragmentManager
        val resumedFragment = supportFragmentManager
            .fragments
            .firstOrNull { fragment ->
                fragment.isVisible && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }

        return (resumedFragment ?: activity).javaClass.simpleName
    }
}

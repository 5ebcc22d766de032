/*
 * Abstraction for starting an app review prompt from an activity.
 */
package review

import android.app.Activity

interface ReviewLauncher {
    fun launch(activity: Activity)
}

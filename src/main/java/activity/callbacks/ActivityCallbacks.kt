/*
 * Callback contract for reporting an activity's progress value and its completion.
 */
package activity.callbacks

import android.app.Activity

interface ActivityCallbacks {
    fun onActivityProgress(activity: Activity, progress: Long);
    fun onActivityFinished(activity: Activity);

}

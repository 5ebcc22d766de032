/*
 * Starts an Intent from a given Activity on behalf of callers.
 */
package deeplink

import android.app.Activity
import android.content.Intent

interface ActivityLauncher {
    fun launch(activity: Activity, intent: Intent)
}

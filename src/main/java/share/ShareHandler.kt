/*
 * Contract for sending optional text and an optional link from an activity to a share target.
 */
package share

import android.app.Activity

interface ShareHandler {
    fun share(activity: Activity, text: String?, link: String?)
}

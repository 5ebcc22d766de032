// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// shows the payment sheet of a task. With no Google Pay here, the activity gets the request code
// back as cancelled.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        activity.createPendingResult(requestCode, Intent(), 0)?.send(Activity.RESULT_CANCELED)
    }
}

/*
 * Builds the notification pre-permission content by handing a new body, made from the current view
 * state and activity, to the theme's Surface as its content.
 */
package com.jalverex.fever.home.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import debug.experiments.UserSettingsViewModel
import com.jalverex.fever.ui.theme.Surface

internal class NotificationPrePermissionContent(
    private val viewState: UserSettingsViewModel.Permissions.Notification,
    private val activity: MainActivity
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skips only when nothing changed and the composer allows skipping
        if ((p2 and 0b1011) != 0b0010 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1454834499, p2, -1, "com.jalverex.fever.home.ui.activity.MainActivity.showNotificationPrePermissionScreen.<anonymous> (MainActivity.kt:187)")
            }
            // composableLambda keeps the body under the key that also appears in the body's trace
            // event, with tracking on, so later runs update the stored block instead of replacing
            // it. The first two Surface arguments are passed as null.
            Surface(null, null, composableLambda(p1, 593203985, true, NotificationPrePermissionBody(
                viewState,
                activity
            )), p1, 0x180, 3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        p1.skipToGroupEnd()
    }
}

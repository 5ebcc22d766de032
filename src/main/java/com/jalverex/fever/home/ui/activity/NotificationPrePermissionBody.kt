/*
 * Composes the notification pre-permission screen while a remembered visibility flag is true. It
 * passes the screen the view state's title and two actions, grant and open settings, that forward
 * to the activity's view model with the feed source and the notification permission. The last
 * callback given to the screen is the remembered dismiss lambda, the only code here that sets the
 * flag to false, which removes the screen from the composition.
 */
package com.jalverex.fever.home.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import analytics.SourceName
import app.permission2.PreNotificationPermissionScreen
import debug.experiments.UserSettingsViewModel
import permissions.Permission

internal class NotificationPrePermissionBody(
    private val viewState: UserSettingsViewModel.Permissions.Notification,
    private val activity: MainActivity
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // When the masked change bits equal 0b0010 and the composer is skipping, the whole body is
        // skipped. Any other bit pattern, such as p2 = 0, recomposes it.
        if ((p2 and 0b1011) != 0b0010 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(593203985, p2, -1, "com.jalverex.fever.home.ui.activity.MainActivity.showNotificationPrePermissionScreen.<anonymous>.<anonymous> (MainActivity.kt:188)")
            }
            // Remembered flag telling whether the screen is still visible
            p1.startReplaceableGroup(-492369756)
            var rememberedValue: Any? = p1.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                rememberedValue = mutableStateOf(true)
                p1.updateRememberedValue(rememberedValue)
            }
            p1.endReplaceableGroup()
            val mutableState = rememberedValue as MutableState<Boolean>
            if (read(mutableState)) {
                val currentLocation = SourceName.SOURCE_FEED
                val title = viewState.title
                // Unlike the location screen, there is no not-now or skip action here, and nothing
                // closes the pre-permission UI through the activity.
                val function0: () -> Unit = { MainActivity.viewModelOf(activity).grantPermission(currentLocation, Permission.NotificationPermission) }
                val function02: () -> Unit = { MainActivity.viewModelOf(activity).openSettings(currentLocation, Permission.NotificationPermission) }
                p1.startReplaceableGroup(1157296644)
                var z = p1.changed(mutableState)
                var rememberedValue2 = p1.rememberedValue()
                // Stores a new dismiss lambda only when the state object changed or the slot is
                // empty.
                if (z || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = { write(mutableState, false) }
                    p1.updateRememberedValue(rememberedValue2)
                }
                p1.endReplaceableGroup()
                PreNotificationPermissionScreen(title, function0, function02, rememberedValue2 as () -> Unit, p1, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        p1.skipToGroupEnd()
    }

    private fun read(mutableState: MutableState<Boolean>): Boolean {
        return mutableState.value
    }

    private fun write(mutableState: MutableState<Boolean>, value: Boolean) {
        mutableState.value = value
    }
}

/*
 * Composes the location pre-permission screen for as long as a remembered visibility flag stays
 * true, wiring its grant, not-now, skip and open-settings actions to the activity's view model
 * with the feed source and the location permission. The flag starts true and is read during
 * composition. Only the remembered dismiss callback sets it to false, which takes the screen out
 * of the composition, and the flag keeps its value across recompositions.
 */
package com.jalverex.fever.home.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import analytics.SourceName
import app.permission2.PreLocationPermissionScreen
import debug.experiments.UserSettingsViewModel
import permissions.Permission

internal class LocationPrePermissionBody(
    private val viewState: UserSettingsViewModel.Permissions.Location,
    private val activity: MainActivity
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Runs the body unless the masked change bits equal 0b0010 and the composer is skipping.
        // For example, p2 = 2 masks to 2 and can skip, while p2 = 3 masks to 3 and always
        // recomposes.
        if ((p2 and 0b1011) != 0b0010 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(352396069, p2, -1, "com.jalverex.fever.home.ui.activity.MainActivity.showLocationPrePermissionScreen.<anonymous>.<anonymous> (MainActivity.kt:150)")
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
                val state = viewState.state
                // These action lambdas are rebuilt on every run, and each looks up the view model
                // through the activity when invoked, not when built.
                val function0: () -> Unit = { MainActivity.viewModelOf(activity).grantPermission(currentLocation, Permission.LocationPermission) }
                // Not now records the choice first and then closes the pre-permission UI, in that
                // order.
                val function02: () -> Unit = {
                    MainActivity.viewModelOf(activity).notNow(currentLocation, Permission.LocationPermission)
                    MainActivity.closePrePermission(activity)
                    Unit
                }
                val function03: () -> Unit = { MainActivity.viewModelOf(activity).skip(SourceName.SOURCE_FEED, Permission.LocationPermission) }
                val function04: () -> Unit = { MainActivity.viewModelOf(activity).openSettings(currentLocation, Permission.LocationPermission) }
                p1.startReplaceableGroup(1157296644)
                var z = p1.changed(mutableState)
                var rememberedValue2 = p1.rememberedValue()
                // The dismiss lambda is replaced only when the state object reports a change or
                // nothing is stored yet, so the screen normally gets the same instance each time.
                if (z || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = { write(mutableState, false) }
                    p1.updateRememberedValue(rememberedValue2)
                }
                p1.endReplaceableGroup()
                PreLocationPermissionScreen(state, function0, function02, function03, function04, rememberedValue2 as () -> Unit, p1, 0)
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

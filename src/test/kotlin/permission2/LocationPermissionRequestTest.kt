/*
 * Opens the city selection screen under Robolectric and asks its view model to retry the location
 * permission. The test then clicks the positive button of the latest dialog and lets the main
 * looper run, so the system permission request is recorded. It answers that request with fine
 * location granted and coarse denied. Finally it reads the events from the MixpanelAPI instance
 * held privately inside the container's MixpanelTracker.
 */
package permission2

import analytics.SourceName
import analytics.events2.AnalyticsEvent
import analytics5.MixpanelTracker
import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import citySelector.CitySelectorViewModel
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The city selector asks for the location through the screen's permission requester, and tracks the request and its answer. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionRequestTest {
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun afterItsExplanationTheLocationIsAskedForAndTheAnswerTracked() {
        val screen = Robolectric.buildActivity(CitySelectionActivity::class.java).setup().get()
        val packages = shadowOf(screen.packageManager)
        // The rationale flag is on when the retry runs.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        ViewModelProvider(screen)[CitySelectorViewModel::class.java].retryLocationPermission()

        // The flag is off again before the dialog's button is clicked.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the pending main-thread work so the permission request is issued before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(screen).lastRequestedPermission
        // Fine location is requested first, then coarse.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // 0 and -1 are the platform's granted and denied codes: fine is granted, coarse is denied.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, -1))

        // Reads the private mixpanelApi field by reflection, so renaming that field breaks this
        // test.
        val mixpanel = MixpanelTracker::class.java.getDeclaredField("mixpanelApi").apply { isAccessible = true }
            .get(GlobalContext.get().get<MixpanelTracker>()) as MixpanelAPI
        // Keeps only events whose names start with "permission_".
        val permissionEvents = mixpanel.trackedEvents.filter { it.first.startsWith("permission_") }
        assertEquals(listOf("permission_request" to "location", "permission_result" to "location"), permissionEvents.map { it.first to it.second["permission_name"] })
        // With fine granted and coarse denied, the result is tracked as "accepted".
        assertEquals("accepted", permissionEvents.last().second["result"])
    }

    @Test
    fun theLocationDialogsAnswerCarriesItsSourceName() {
        val event = AnalyticsEvent.OnLocationDialog("enable", SourceName.SOURCE_CITY_SELECTOR)
        // The city selector source is carried as "city_selector" in the event_source super
        // property.
        assertEquals("city_selector", event.superProperties["event_source"])
    }
}

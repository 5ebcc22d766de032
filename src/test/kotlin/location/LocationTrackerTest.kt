/*
 * Checks location delivery through Robolectric's shadow LocationManager, with the app's
 * LocationRequester taken from Koin. Each test sets the shadow's enabled flags, last known
 * location and permissions. simulateLocation pushes updates that reach listeners once the main
 * looper idles. The last two tests read the latitude super property of the MixpanelAPI held by the
 * Koin MixpanelTracker, to see the first update reach analytics.
 */
package location

import analytics.SourceName
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import analytics5.MixpanelTracker
import app.location.LocationTracker as FeedLocationTracker
import app.location2.LocationCallback
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user's location, as the app's LocationRequester finds it for the city selector, and as the feed's tracker reports it. */
@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(LocationManager::class.java)
    /**
     * Holds every location the callback receives, in order.
     */
    private val received = mutableListOf<Location>()
    private val callback = object : LocationCallback {
        override fun onLocationChanged(location: Location) {
            received += location
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun request() {
        // Asks with the city selector source and the recording callback, then idles so that
        // main-looper work runs.
        GlobalContext.get().get<LocationRequester>().requestLastUserLocation("1", SourceName.SOURCE_CITY_SELECTOR, callback = callback)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a GPS location at the given latitude, with a fixed longitude and the current time.
     */
    private fun at(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = -3.7
        time = System.currentTimeMillis()
    }

    @Test
    fun theLastKnownLocationReachesTheCallerOnlyOnceLocationIsAllowed() {
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(40.4))

        request()
        // Without a location permission nothing reaches the callback, even though a last known
        // location exists.
        assertTrue(received.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once ACCESS_FINE_LOCATION is granted, the same request delivers the last known location
        // once.
        request()
        assertEquals(listOf(40.4), received.map { it.latitude })
    }

    @Test
    fun withoutAKnownLocationOnlyTheFirstUpdateIsDelivered() {
        // Coarse permission alone is enough for updates to be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        request()
        shadowOf(manager).simulateLocation(at(41.4))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(at(42.0))
        shadowOf(Looper.getMainLooper()).idle()

        // The second update at 42.0 is not delivered: the caller gets one location only.
        assertEquals(listOf(41.4), received.map { it.latitude })
    }

    /** With no known location and no caller, the first update sets the coordinates that later events carry. */
    private fun coordinatesAfterFirstUpdate(request: () -> Unit): Any? {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // mixpanelApi is a private field, read by reflection to reach the super properties the
        // tracker sets.
        val mixpanel = MixpanelTracker::class.java.getDeclaredField("mixpanelApi").apply { isAccessible = true }
            .get(GlobalContext.get().get<MixpanelTracker>()) as MixpanelAPI

        // This calls the request passed in, which shadows the class's own request().
        request()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(at(41.4))
        shadowOf(Looper.getMainLooper()).idle()
        return mixpanel.superProperties["latitude"]
    }

    @Test
    fun theCitySelectorsTrackerSetsTheCoordinatesFromTheFirstUpdate() {
        // No callback is passed here, unlike in request().
        assertEquals(41.4, coordinatesAfterFirstUpdate {
            GlobalContext.get().get<LocationRequester>().requestLastUserLocation("1", SourceName.SOURCE_CITY_SELECTOR)
        })
    }

    @Test
    fun theFeedsTrackerSetsTheCoordinatesFromTheFirstUpdate() {
        // Built as the app's Analytics holder builds it, and asked as the feed asks on resume.
        assertEquals(41.4, coordinatesAfterFirstUpdate {
            // The feed's tracker is built directly on the application.
            FeedLocationTracker(app).trackLocation(SourceName.SOURCE_FEED, true)
        })
    }
}

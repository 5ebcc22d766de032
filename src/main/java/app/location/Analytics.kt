package app.location

import analytics.SourceName
import android.content.Context
import component.AppComponent
import geolocation.LocationListener

/** The device's location as the screens use it: tracked for analytics, or its settings opened. */
interface Analytics {
    fun openLocationSettings(context: Context?)

    fun trackLocation(source: SourceName, useLastLocation: Boolean = true, listener: LocationListener? = null)

    /** Records that the location services were off when a screen asked for the location. */
    fun trackLocationServicesNotEnabled(context: Context?)

    /** One tracker for the app, so the last location is shared between screens. */
    object AnalyticsHolder {
        private val tracker: Analytics by lazy { LocationTracker(AppComponent.get().provideApplication()) }

        fun getInstance(): Analytics = tracker
    }
}

/*
 * Checks CityChangeTracker against real shared preferences and a logger that records error
 * messages. The tracker must report each change of the stored current city once; with no city
 * stored, it reports no change and logs one error.
 */
package app.city3

import android.content.Context
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import logging.LogPriority
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityChangeTrackerTest {

    private val errors = mutableListOf<String?>()
    private val logger = object : Logger {
        override fun setUserId(userId: String) {}
        override fun logError(throwable: Throwable?, message: String?) { errors += message }
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) {}
        override fun setCityCode(cityCode: String) {}
    }
    private val prefs = SharedPrefsStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("cities", Context.MODE_PRIVATE),
    )

    @Test
    fun reportsEachChangeOfCityOnce() {
        prefs.putString(PrefKey.CURRENT_CITY_KEY, "MAD")
        // The tracker is created after MAD is stored, so its first check sees no change.
        val tracker = CityChangeTracker(prefs, logger)
        assertFalse(tracker.hasCityChanged())

        prefs.putString(PrefKey.CURRENT_CITY_KEY, "BCN")

        assertTrue(tracker.hasCityChanged())
        // The change to BCN is reported on the first check only, and the second check compares
        // against BCN.
        assertFalse(tracker.hasCityChanged())
    }

    @Test
    fun withoutACityNothingChangesAndTheGapIsLogged() {
        val tracker = CityChangeTracker(prefs, logger)

        assertFalse(tracker.hasCityChanged())
        assertEquals(1, errors.size)
    }
}

/*
 * Checks two date helpers under a forced locale and time zone, restoring the defaults captured at
 * construction after each test. formatMonthDayHour must print the timestamp's own wall-clock time.
 * CalendarSelector must clamp a selected month's range to the first and last active sessions.
 */
package app.context

import android.app.Application
import app.logging.LogcatLogger
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtilsTest {
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun ticketTimeKeepsTheVenueWallClockWhateverTheDeviceZone() {
        Locale.setDefault(Locale.US)
        // New York in May is six hours behind the +02:00 offset, so converting to the device zone
        // would print 14:30 instead of 20:30.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val context = RuntimeEnvironment.getApplication()
        assertEquals("May 1, 20:30", formatMonthDayHour("2024-05-01T20:30:00+02:00", context))
        // Fractional seconds in the input must not change the result.
        assertEquals("May 1, 20:30", formatMonthDayHour("2024-05-01T20:30:00.000+02:00", context))
    }

    @Test
    fun selectedMonthRangeIsClampedToTheActiveSessions() {
        val selector = CalendarSelector("2024-05-15")
        val logger = LogcatLogger()
        // The first session falls inside the selected month; the last falls after the month that follows it.
        assertEquals(
            MonthAvailabilityRange("2024-05-20", "2024-06-30"),
            selector.toMonthAvailabilityRange("2024-05-20T10:00:00", "2024-09-01T00:00:00", logger)
        )
        // With the sessions inside, the range ends at the last session instead.
        assertEquals(
            MonthAvailabilityRange("2024-05-01", "2024-06-10"),
            selector.toMonthAvailabilityRange("2024-01-01T00:00:00", "2024-06-10T12:00:00", logger)
        )
    }
}

package app.context

import android.app.Application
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
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val context = RuntimeEnvironment.getApplication()
        assertEquals("May 1, 20:30", formatMonthDayHour("2024-05-01T20:30:00+02:00", context))
        assertEquals("May 1, 20:30", formatMonthDayHour("2024-05-01T20:30:00.000+02:00", context))
    }
}

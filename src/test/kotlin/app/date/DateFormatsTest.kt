/*
 * Checks two date helpers. The first test checks that the app.date DateFormats parses ISO offset
 * timestamps and classifies them as today or tomorrow. The second checks that the
 * dates.DateFormats month helper lists the months of a range.
 */
package app.date

import android.app.Application
import java.time.OffsetDateTime
import java.time.YearMonth
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatsTest {

    @Test
    fun sessionTimesAreReadAsTodayOrTomorrowAndBadTextAsNoDate() {
        // Nanoseconds are dropped so that toString yields a seconds-precision ISO text for the
        // parser.
        val now = OffsetDateTime.now().withNano(0)
        val today = DateFormats.parse(now.toString())!!
        val tomorrow = DateFormats.parse(now.plusDays(1).toString())!!
        assertTrue(DateFormats.isToday(today) && !DateFormats.isTomorrow(today))
        assertTrue(DateFormats.isTomorrow(tomorrow) && !DateFormats.isToday(tomorrow))
        // Free text parses to null rather than throwing.
        assertNull(DateFormats.parse("next friday"))
        // A local timestamp from 2001 is never today.
        assertFalse(DateFormats.isToday(DateFormats.parseIso8601ToCalendar("2001-05-04T10:00:00").time))
    }

    @Test
    fun monthPickerListsEveryMonthOfTheRangeBothEndsIncluded() {
        val months = dates.DateFormats.monthsBetween(YearMonth.of(2026, 11), YearMonth.of(2027, 2))
        // November 2026 to February 2027 crosses the year and gives four months, both ends
        // included.
        assertEquals(listOf("2026-11", "2026-12", "2027-01", "2027-02"), months.map { dates.DateFormats.format(it, "yyyy-MM", Locale.ENGLISH) })
        // A reversed range (May back to January) yields only its start month.
        assertEquals(listOf(YearMonth.of(2027, 5)), dates.DateFormats.monthsBetween(YearMonth.of(2027, 5), YearMonth.of(2027, 1)))
    }
}

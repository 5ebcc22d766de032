/*
 * Builds a GiveAwayTimerView inside a bare activity and gives it ISO end times relative to now.
 * After running the main looper, the test reads the day, hour, minute and second fields.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.jalverex.fever.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The giveaway countdown, with the app's own date tools from its start. */
@RunWith(RobolectricTestRunner::class)
class GiveAwayTimerViewTest {
    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Formats now plus the offset in UTC and appends +00:00, so the end time doesn't depend on the
     * JVM's time zone.
     */
    private fun iso(millisFromNow: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + millisFromNow)) + "+00:00"

    private fun GiveAwayTimerView.numbers() = listOf(R.id.tvGiveAwayDayNumber, R.id.tvGiveAwayHoursNumber, R.id.tvGiveAwayMinsNumber, R.id.tvGiveAwaySecsNumber)
        .map { findViewById<TextView>(it).text.toString() }

    // The plan page's timer counts down days, hours and minutes to the end; once past it, it shows
    // zeros.
    @Test
    fun theTimerCountsDownToTheEnd() {
        // The planDetail style matches what the plan page's timer uses.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.giveAwayTimerStyle, "planDetail").build()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val timer = GiveAwayTimerView(screen, attrs).also { screen.setContentView(it) }

        // ((24+1)*60+1) minutes plus 30 seconds is 90,090,000 ms, which shows as 1 day, 1 hour and
        // 1 minute. Seconds are not compared because they tick while the test runs.
        timer.setExpirationTime(iso(((24 + 1) * 60 + 1) * 60_000L + 30_000L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "1", "1"), timer.numbers().take(3))

        // An end 5 seconds in the past shows zeros in all four fields rather than negative values.
        timer.setExpirationTime(iso(-5_000L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("0", "0", "0", "0"), timer.numbers())
    }
}

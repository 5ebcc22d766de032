package date.format

import app.resources3.ResourceProvider
import com.jalverex.fever.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * A moment of today reads "Today, <time>"; any other day gets its medium date and the time, in
 * the device's locale and zone.
 */
class RelativeDateFormatter(private val resourceProvider: ResourceProvider) : DateFormatter {
    override fun format(date: Date): String {
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
        val day = Calendar.getInstance().apply { this.time = date }
        val today = Calendar.getInstance()
        val sameDay = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        val dayText = if (sameDay) resourceProvider.getString(R.string.screen__ticket_list__label_today)
        else DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        return "$dayText, $time"
    }
}

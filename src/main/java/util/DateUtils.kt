package util

import app.date.setFromIsoString
import java.util.Calendar

/**
 * Date helpers under the object name that the plan models call them by.
 */
object DateUtils {

    /** Sets [calendar] to the instant that [iso] names and returns it. */
    fun parseIso(calendar: Calendar, iso: String): Calendar = calendar.setFromIsoString(iso)
}

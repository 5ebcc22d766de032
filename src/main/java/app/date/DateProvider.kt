/*
 * Supplies the current time as a Date through one shared object.
 */
package app.date

import java.util.Date

object DateProvider {
    fun currentDate(): Date {
        return Date()
    }
}

package date.format

import java.util.Date

/**
 * Turns a moment into the text a list row shows for it.
 */
interface DateFormatter {
    fun format(date: Date): String
}

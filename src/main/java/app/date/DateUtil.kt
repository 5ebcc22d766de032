package app.date

import android.content.Context
import android.text.format.DateUtils
import localization.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This holds SimpleDateFormat instances, which are not thread-safe, so one DateUtil must not be
 * used from several threads at once.
 */
class DateUtil(
    private val context: Context,
    private val locale: Locale
) {

    private val formats: MutableList<SimpleDateFormat> = ArrayList()
    private val localizedFormat: SimpleDateFormat
    private val isoFormatter: SimpleDateFormat
    private val shortDateFormat: DateFormat
    private val resourceFormat: SimpleDateFormat
    private val isoFormatterLocale: SimpleDateFormat

    /**
     * Initializes a new DateUtil with the current context and specified locale.
     */
    init {
        val resources = context.resources
        // Parsing and isoFormatter use this resource-defined locale, not the constructor's locale.
        val dateFormattingLocale = Locale(
            resources.getString(R.string.date_locale_language),
            resources.getString(R.string.date_locale_country)
        )
        localizedFormat = SimpleDateFormat(
            resources.getString(R.string.localized_date_format),
            dateFormattingLocale
        )

        // Input formats tried in order when parsing a date string.
        val slashFormat = SimpleDateFormat("MM/dd/yyyy", dateFormattingLocale)
        val dashFormat = SimpleDateFormat("yyyy-MM-dd", dateFormattingLocale)
        // Non-lenient, so a month of 13 or a day of 45 is rejected instead of rolling into the
        // next month or year.
        slashFormat.isLenient = false
        dashFormat.isLenient = false

        formats.add(slashFormat)
        formats.add(dashFormat)

        // ISO 8601 pattern without time zone.
        val isoPattern = "yyyy-MM-dd'T'HH:mm:ss"
        isoFormatter = SimpleDateFormat(
            isoPattern,
            dateFormattingLocale
        )
        isoFormatterLocale = SimpleDateFormat(isoPattern, locale)
        shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)

        val resourceFormatString = resources.getString(R.string.resource_date_format)
        resourceFormat = SimpleDateFormat(
            resourceFormatString,
            dateFormattingLocale
        )
    }

    /**
     * Attempts to convert [inputDate] into a string with the given [outputFormatter]. Iterates through [formats]
     * to find the correct format, and throws a [ParseException] if it didn't find a suitable format.
     */
    @Throws(ParseException::class)
    private fun parseToFormat(inputDate: String, outputFormatter: SimpleDateFormat): String {
        var convertedDate = ""

        // The first matching format wins. parse(String) ignores trailing text, so
        // "yyyy-MM-dd'T'HH:mm:ss" input matches dashFormat and comes out at midnight.
        for (inputFormatter in formats) {
            try {
                val inputDateObj = inputFormatter.parse(inputDate)
                convertedDate = outputFormatter.format(inputDateObj)
                break
            } catch (ignored: ParseException) {
                // Date was not in this format, so just continue and loop again until we find one.
            } catch (ignored: NullPointerException) {
                // Try the next format.
            }
        }

        // An empty result is the only signal that no format matched.
        if (convertedDate.isEmpty()) {
            throw ParseException(
                String.format(
                    "Could not recognize format for the input date %s",
                    inputDate
                ), 0
            )
        }

        return convertedDate
    }

    /**
     * Formats the current date with [isoFormatter] and returns it.
     */
    fun formatNow(): String {
        // Uses the default time zone, with no offset suffix.
        return isoFormatter.format(Date())
    }

    /**
     * Converts the given [inputDate] string into the [isoFormatter] format. Iterates through
     * [formats] and returns an empty string if it didn't find a suitable format.
     *
     * @param inputDate a date string in one of [formats]
     *
     * @returns the date formatted as "yyyy-MM-dd'T'HH:mm:ss", or an empty string
     */
    fun toIsoString(inputDate: String?): String {
        var dateString = ""

        // Try converting this date string to our standard format, then return that!
        try {
            // Null becomes "", which no format accepts, so the result is "".
            dateString = parseToFormat(inputDate ?: "", isoFormatter)
        } catch (ignored: ParseException) {
            // Date was not in one of our standard formats, so do nothing.
        }

        return dateString
    }

    /**
     * Retrieves the current [Date] as an ISO format string ("yyyy-MM-dd").
     * @param clock The [Clock] used to determine the current date.
     */
    fun formatToday(clock: Clock): String {
        // The date is taken in the clock's zone, which can differ from the device's.
        return ZonedDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    /**
     * Calculates and returns how many milliseconds there will be between the [isoFormatDate] and now.
     *
     * @param isoFormatDate a date in iso 8601 format
     *
     * @return amount of milliseconds until the ISO formatted date
     */
    fun millisUntil(isoFormatDate: String): Long {
        val date = Calendar.getInstance()
        // An unparseable string falls back to the current time, giving roughly zero. Past dates
        // give a negative value.
        val dateFormat = parseIso8601ToDate(isoFormatDate)
        date.time = dateFormat
        val millis = date.timeInMillis
        return millis - System.currentTimeMillis()
    }

    /**
     * Indicates whether the given [Date] represents the current day.
     * @param date a [Date]
     *
     * @returns true if date is today
     */
    fun isToday(date: Date): Boolean {
        // Compares against today in the default time zone.
        return DateUtils.isToday(date.time)
    }

    /**
     * Indicates whether the given [Date] represents the day after the current day.
     * @param ticketDate a [Date]
     *
     * @returns true if ticketDate is tomorrow
     */
    fun isTomorrow(ticketDate: Date): Boolean {
        // Moving the date back by 24 hours makes a date of tomorrow fall on today
        return DateUtils.isToday(ticketDate.time - MILLIS_PER_DAY)
    }

    /**
     * True once the start time is reached.
     */
    fun hasStarted(startDate: Date): Boolean = !startDate.after(Date())

    /**
     * True for a start later today or tomorrow, when check-in opens.
     */
    fun isStartingSoon(startDate: Date): Boolean = isToday(startDate) || isTomorrow(startDate)

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000. It is a fixed length, so 23- or 25-hour days at clock
         * changes are not tracked.
         */
        private const val MILLIS_PER_DAY = 86400000L
    }
}

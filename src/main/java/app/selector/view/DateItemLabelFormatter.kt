/*
 * Builds the display label for a date item. Today and tomorrow get localized words. Any other date
 * gets an uppercase short weekday name and the date formatted with the localized pattern, on
 * separate lines. The year goes on a third line only when it differs from the year of the supplied
 * current calendar.
 */
package app.selector.view

import app.date.DateFormats
import dates.IsoDateTime as DateValue
import app.resources3.ResourceProvider
import app.selector.strings.SelectorStrings
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.Item
import logging.Logger
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Formats the label for a date item in the selector.
 */
fun formatLabel(
    item: Item<DefaultValue>,
    resourceProvider: ResourceProvider,
    logger: Logger,
    // The calendar with the current date
    calendarCurrentDate: Calendar
): String {
    val calendar = DateFormats.parseIso8601ToCalendar(item.value?.from)
    // DateFormatSymbols.shortWeekdays is indexed by Calendar.DAY_OF_WEEK values (1 for Sunday to 7
    // for Saturday), so the field value is used directly with no offset.
    val weekdayName =
        DateFormatSymbols.getInstance().shortWeekdays[calendar.get(Calendar.DAY_OF_WEEK)]
            .uppercase(Locale.getDefault())
    val year = calendar.get(Calendar.YEAR)

    // Today and tomorrow are checked before the general branch, so those labels never carry a
    // weekday or year.
    return when {
        DateFormats.isToday(calendar.time) -> {
            resourceProvider.getString(SelectorStrings.today)
        }

        DateFormats.isTomorrow(calendar.time) -> {
            resourceProvider.getString(SelectorStrings.tomorrow)
        }

        else -> {
            val dateFormattedPattern = resourceProvider.getString(SelectorStrings.dateLabelFormat)
            val formattedDate = DateFormats.formatIso8601(
                dateValue = DateValue(item.value?.from.orEmpty()),
                pattern = dateFormattedPattern,
                logger = logger
            )

            // Only the year is compared, so an item in the same year as the current calendar drops
            // the third line whatever its month.
            if (calendarCurrentDate.get(Calendar.YEAR) != year) {
                "$weekdayName\n$formattedDate\n$year"
            } else {
                "$weekdayName\n$formattedDate"
            }
        }
    }
}

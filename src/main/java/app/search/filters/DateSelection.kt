package app.search.filters

import android.content.Context
import android.os.Parcelable
import app.search3.DatePreset
import app.search3.Parameters
import app.tracking.filter.PresentationState
import com.jalverex.fever.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.parcelize.Parcelize

/**
 * A date filter of the search: a named preset or a range picked in the calendar. Today and
 * Tomorrow work out their day when read, so a filter kept past midnight still means what it says.
 */
sealed class DateSelection : Parcelable {
    abstract val dateRange: DateSelectionUI

    @Parcelize
    data object AllDates : DateSelection() {
        override val dateRange: DateSelectionUI
            get() = DateSelectionUI()
    }

    @Parcelize
    data object Today : DateSelection() {
        override val dateRange: DateSelectionUI
            get() = DateSelectionUI(startDate = LocalDate.now())
    }

    @Parcelize
    data object Tomorrow : DateSelection() {
        override val dateRange: DateSelectionUI
            get() = DateSelectionUI(startDate = LocalDate.now().plusDays(1))
    }

    @Parcelize
    data class Weekend(override val dateRange: DateSelectionUI) : DateSelection()

    @Parcelize
    data class CustomSelection(override val dateRange: DateSelectionUI) : DateSelection()

    /**
     * The text of the filter's chip; a custom range shows its dates.
     */
    fun label(context: Context): String = when (this) {
        AllDates -> context.getString(R.string.filters_all_dates)
        Today -> context.getString(R.string.filters_today)
        Tomorrow -> context.getString(R.string.filters_tomorrow)
        is Weekend -> context.getString(R.string.filters_weekend)
        is CustomSelection -> listOfNotNull(dateRange.startDate, dateRange.endDate)
            .joinToString(" - ") { it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) }
    }
}

/**
 * The tracking parameters that describe this filter.
 */
fun DateSelection.toPresentation(): Parameters = PresentationState(this)

/**
 * The date filter that the search query sends for this selection.
 */
fun DateSelection.toSelectionType(): DatePreset {
    val range = app.search3.DateSelection(dateRange.startDate, dateRange.endDate)
    return when (this) {
        DateSelection.AllDates -> DatePreset.AllDates
        DateSelection.Today -> DatePreset.Custom(range)
        DateSelection.Tomorrow -> DatePreset.Custom(range)
        is DateSelection.Weekend -> DatePreset.Weekend(range)
        is DateSelection.CustomSelection -> DatePreset.Custom(range)
    }
}

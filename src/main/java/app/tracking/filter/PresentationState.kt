/*
 * Turns a DateSelection into analytics tracking parameters: a filter type name plus formatted
 * start and end dates. The map is rebuilt on each read of params, and equality, hashing and
 * toString depend only on the wrapped selection.
 */
package app.tracking.filter

import analytics.PropertyName
import analytics.PropertyValue
import app.search.filters.DateSelection
import app.search.filters.formatEndDate
import app.search.filters.formatStartOrEndDate
import app.search3.Parameters

internal class PresentationState(
    private val type: DateSelection
) : Parameters {
    override val params: Map<String, Any>
        get() = mapOf(
            PropertyName.DATE_FILTER_TYPE.propertyName to when (type) {
                // The three fixed choices are compared by equality and Weekend by type, so any
                // other DateSelection falls to the else branch and reports RANGE.
                DateSelection.AllDates -> PropertyValue.ALL.propertyName
                DateSelection.Today -> PropertyValue.TODAY.propertyName
                DateSelection.Tomorrow -> PropertyValue.TOMORROW.propertyName
                is DateSelection.Weekend -> PropertyValue.WEEKEND.propertyName
                else -> PropertyValue.RANGE.propertyName
            },
            PropertyName.START_DATE_FILTER.propertyName to type.dateRange.formatStartOrEndDate(),
            PropertyName.END_DATE_FILTER.propertyName to type.dateRange.formatEndDate(),
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PresentationState) {
            return false
        }
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "DateFilterTypeTrackingInfo(type=$type)"
    }
}

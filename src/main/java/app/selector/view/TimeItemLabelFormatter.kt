package app.selector.view

import app.date.DateFormats
import dates.IsoDateTime as DateValue
import app.resources3.ResourceProvider
import app.selector.strings.SelectorStrings
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue

/**
 * Formats the label for a time item in the selector.
 */
fun formatLabel(item: Item<TimeValue>, resourceProvider: ResourceProvider): String =
    DateFormats.formatIso8601(
        dateValue = DateValue(item.value?.from.orEmpty()),
        pattern = resourceProvider.getString(SelectorStrings.timeLabelFormat)
    )

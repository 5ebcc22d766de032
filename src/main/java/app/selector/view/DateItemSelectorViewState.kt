/*
 * Selector entry state for dates whose label defaults to formatLabel output, computed once at
 * construction from the item, resources, logger and current calendar.
 */
package app.selector.view

import app.ticket.mapper.ServiceLocator
import app.resources3.ResourceProvider
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.Item
import logging.Logger
import java.util.Calendar

/**
 * Because label is a default argument, copy(item = ...) keeps the previous label unless a new
 * label is passed explicitly.
 */
internal data class DateItemSelectorViewState(
    private val resourceProvider: ResourceProvider,
    private val logger: Logger = ServiceLocator.get().registry.rootScope.get(Logger::class, null, null),
    // The calendar with the current date
    private val currentCalendar: Calendar = Calendar.getInstance(),
    override val item: Item<DefaultValue>,
    override val isSelected: Boolean = false,
    override val label: String =
        formatLabel(item, resourceProvider, logger, currentCalendar)
) : BaseItemSelectorViewState<DefaultValue>(
    item,
    isSelected,
    label
)

/*
 * Selector entry state for times whose label defaults to the item's time formatted with the
 * localized pattern. As with any data class default, copy() keeps the old label unless a new one
 * is given.
 */
package app.selector.view

import app.resources3.ResourceProvider
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue

public data class TimeItemSelectorViewState(
    private val resourceProvider: ResourceProvider,
    override val item: Item<TimeValue>,
    override val isSelected: Boolean = false,
    override val label: String = formatLabel(item, resourceProvider)
) : BaseItemSelectorViewState<TimeValue>(
    item,
    isSelected,
    label
)

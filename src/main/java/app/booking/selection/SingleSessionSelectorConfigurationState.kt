/*
 * Snapshot handed to the view: selector view, its items, and whether data is available.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.selector.Item
import selector.SelectorView

data class SingleSessionSelectorConfigurationState(
    val items: List<Item<Any>>,
    val hasAvailableData: Boolean,
    val selectorView: SelectorView<Any>
)

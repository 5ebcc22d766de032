/*
 * Base state for one selector entry: its item, selection flag, label and an auto-size text flag.
 */
package app.selector.view

import com.jalverex.fever.data.plan.domain.model.selector.Item

public open class BaseItemSelectorViewState<T : Any>(
    public open val item: Item<T>,
    public open val isSelected: Boolean = false,
    public open val label: String,
    internal val isAutoSizeText: Boolean = false,
)

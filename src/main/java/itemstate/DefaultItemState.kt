package itemstate

import app.selector.view.BaseItemSelectorViewState
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.Item

/** A default selector item's chip: it shows the item's own label. */
class DefaultItemState(
    item: Item<DefaultValue>,
    isSelected: Boolean,
) : BaseItemSelectorViewState<DefaultValue>(item, isSelected, item.label.orEmpty())

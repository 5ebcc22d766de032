package itemstate

import app.selector.view.BaseItemSelectorViewState
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

/** A session shown as a chip in a horizontal selector: it shows the session's label. */
class SessionTypeItemState(
    item: Item<Session>,
    isSelected: Boolean,
) : BaseItemSelectorViewState<Session>(item, isSelected, item.value?.label.orEmpty())

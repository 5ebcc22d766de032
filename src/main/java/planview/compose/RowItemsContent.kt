package planview.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import app.selector.view.SelectorViewState as SelectorViewModel

/**
 * Composes each item of the selector row.
 *
 *  - Marks the item as selected when its index matches the selected index.
 *  - Looks up the state stored for the item's session, if the item is a [Session].
 *  - Tags the item with [SelectorViewEvent.GetView] for tests.
 *  - Selects the item in [selector] when it is clicked.
 *
 * @param selector ViewModel holding the items, the selected index and the session states
 * @param addOnsView Item view that renders each item
 *
 * @see RowItemsSpacer Renders the trailing spacer of the row
 */
internal fun <T> RowItemsContent(
    selector: SelectorViewModel<T>,
    addOnsView: SelectorItemComposeViewProperties<T>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    // Throws if index is outside items, so items must not shrink below the row's item
    // count.
    val item = selector.items.value[index]
    val isSelected = index == selector.selectedIndex.value
    // Only Session items get a state; other items and sessions with no stored entry get
    // null.
    val state = (item.value as? Session)?.let {
        selector.ruleCheckers.value[it.id]
    }
    val apply = Modifier.testTag(SelectorViewEvent.GetView.tag)
    // Remembered so RenderItem does not see a new callback on every recomposition; the lambda is
    // rebuilt when the selector or index changes.
    val act = remember(selector, index) { { selector.setSelectedIndex(index) } }
    addOnsView.RenderItem(
        item,
        isSelected,
        state,
        null,
        apply,
        act,
        {},
        {},
        {},
    )
}

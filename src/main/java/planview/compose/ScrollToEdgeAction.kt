package planview.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.selector.view.SelectorViewState as SelectorViewModel

/**
 * Creates an action that scrolls the row to the item at [selector]'s current index.
 *
 * When invoked, it launches a coroutine in [scope] that first reports the items [state] shows
 * and whether the row is at its start to [selector], which moves its index forward, and then scrolls [state]
 * to the current index with a scroll offset of -[offset].
 *
 * @param scope The CoroutineScope to launch the scroll on
 * @param selector A [SelectorViewModel] holding the selector state and the current index
 * @param state A [LazyListState] of the row
 * @param offset The offset whose negative value is used as scroll offset
 */
internal class ScrollToEdgeAction(
    val scope: CoroutineScope,
    val selector: SelectorViewModel<*>,
    val state: LazyListState,
    val offset: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Reports the forward edge first, so the index read afterwards already accounts for
            // the row being at its end.
            selector.scrollForward(
                visibleItems = state.layoutInfo.visibleItemsInfo,
                fromStart = !state.canScrollBackward,
            )
            // Read at invoke time inside the coroutine, never captured when the action is built.
            val index = selector.scrollIndex.value

            // Negating the offset leaves that many pixels before the item rather than placing it
            // at the leading edge.
            state.animateScrollToItem(index, -offset)
        }
    }
}

package planview.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.selector.view.SelectorViewState as SelectorViewModel

/**
 * Creates an action that scrolls the row to the item at [selector]'s current index.
 *
 * When invoked, it launches a coroutine in [scope] that first reports the items [state] shows
 * and whether the row is at its end to [selector], which moves its index backward, and then scrolls [state]
 * to the current index with a scroll offset of -[offset].
 *
 * @param scope The CoroutineScope used to launch the scroll.
 * @param selector The ViewModel holding the selector state and the current index.
 * @param state The [LazyListState] of the row.
 * @param offset The offset whose negative value is used as scroll offset.
 */
internal class ScrollToItemAction(
    val scope: CoroutineScope,
    val selector: SelectorViewModel<*>,
    val state: LazyListState,
    val offset: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Runs before reading the index, so the index read next reflects the count and edge
            // state just reported, not a stale one.
            selector.scrollBackward(
                visibleItems = state.layoutInfo.visibleItemsInfo,
                fromEnd = !state.canScrollForward,
            )
            // Read inside the coroutine at invoke time, so each call scrolls to whatever index is
            // current then.
            val index = selector.scrollIndex.value

            // The offset is negated so the item lands that many pixels from the row's start
            // instead of flush against it.
            state.animateScrollToItem(index, -offset)
        }
    }
}

package planview.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zv.SelectorViewModel

/**
 * Creates an action that scrolls the row to the item at [selector]'s current index.
 *
 * When invoked, it launches a coroutine in [scope] that first reports the total item count of
 * [state] and whether it can no longer scroll backward to [selector], and then scrolls [state]
 * to the current index with a scroll offset of -[offset].
 *
 * @param scope The CoroutineScope used to launch the scroll.
 * @param selector The ViewModel holding the selector state and the current index.
 * @param state The [LazyListState] of the row.
 * @param offset The offset whose negative value is used as scroll offset.
 */
internal class ScrollToItemAction(
    val scope: CoroutineScope,
    val selector: SelectorViewModel,
    val state: LazyListState,
    val offset: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Runs before reading the index, so the index read next reflects the count and edge
            // state just reported, not a stale one.
            selector.updateScrollStart(
                totalItems = state.layoutInfo.totalItemsCount,
                isEnded = !state.canScrollBackward,
            )
            // Read inside the coroutine at invoke time, so each call scrolls to whatever index is
            // current then.
            val index = selector.currentIndex().value

            // The offset is negated so the item lands that many pixels from the row's start
            // instead of flush against it.
            state.animateScrollToItem(index, -offset)
        }
    }
}

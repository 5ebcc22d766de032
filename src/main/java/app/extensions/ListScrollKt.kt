package app.extensions

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.animateScrollBy

// Centers the item when it is visible, otherwise jumps straight to it.
fun LazyListState.scrollToItem(itemIndex: Int, scope: CoroutineScope) {
    val item =
        layoutInfo.visibleItemsInfo.firstOrNull { it.index == itemIndex }
    scope.launch {
        if (item != null) {
            // For example, a viewport of 1000 and an item at 700 with size 200 gives a scroll of
            // 800 - 500 = 300.
            val center = layoutInfo.viewportEndOffset / 2
            val childCenter = item.offset + item.size / 2
            this@scrollToItem.animateScrollBy((childCenter - center).toFloat())
        } else {
            scrollToItem(itemIndex)
        }
    }
}

// True when the last visible item is within `offset` items of the end.
fun LazyListState.isNearEnd(offset: Int): Boolean {
    // The list gives false when nothing is visible, even if it has items.
    return if (layoutInfo.visibleItemsInfo.isEmpty()) false
    else layoutInfo.visibleItemsInfo.last().index >= layoutInfo.totalItemsCount - offset
}

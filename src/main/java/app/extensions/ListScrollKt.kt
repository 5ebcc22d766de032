package app.extensions

import c0.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y.w_2

// Centers the item when it is visible, otherwise jumps straight to it.
fun y_2.scrollToItem(itemIndex: Int, scope: CoroutineScope) {
    val item =
        y().g().firstOrNull { it.index == itemIndex }
    scope.launch {
        if (item != null) {
            // For example, a viewport of 1000 and an item at 700 with size 200 gives a scroll of
            // 800 - 500 = 300.
            val center = y().j() / 2
            val childCenter = item.a() + item.size / 2
            w_2.b(this@scrollToItem, childCenter - center)
        } else {
            k(itemIndex)
        }
    }
}

// True when the last visible item is within `offset` items of the end.
fun y_2.isNearEnd(offset: Int): Boolean {
    // The list gives false when nothing is visible, even if it has items.
    return if (y().g().isEmpty()) false
    else y().g().last().index >= y().d() - offset
}

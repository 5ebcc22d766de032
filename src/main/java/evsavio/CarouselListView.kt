/*
 * Wraps a LazyRow for the carousels. Callers pass their LazyListState and item content, and the
 * row adds 16 dp of padding at both ends and 8 dp between items.
 */
package evsavio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
internal fun CarouselListView(
    listState: LazyListState,
    content: LazyListScope.() -> Unit
) {
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        content()
    }
}

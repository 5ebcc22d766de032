/*
 * Lays out search items in a full-width grid with at most two equal-width cells per row and 8dp
 * gaps, and reports a click with the item and its index.
 */
package kx

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import feature.search.itemcontent.ItemContentView
import app.support.isLastIndex
import androidx.compose.ui.unit.dp
import app.search.ui2.SearchItem
import effect.ShimmerState

@Composable
fun SearchCategoryFlowRowView(
    shimmerState: ShimmerState,
    categories: List<SearchItem>,
    showFavorite: Boolean,
    onCategoryClick: (selectedCategory: SearchItem, position: Int) -> Unit = { _, _ -> },
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = 2
    ) {
        categories.forEachIndexed { index, category ->
            ItemContentView(
                modifier = Modifier.weight(1f),
                shimmerState = shimmerState,
                item = category,
                showFavorite = false,
                onClick = {
                    onCategoryClick(category, index)
                },
            )
            // After the item that isLastIndex accepts, a weighted spacer fills the next slot. With
            // three items, the third shares its row with the spacer and keeps half width instead
            // of stretching. With an even count, the spacer sits in a new row.
            if (categories.isLastIndex(index)) {
                Spacer(Modifier.weight(1f).fillMaxWidth())
            }
        }
    }
}

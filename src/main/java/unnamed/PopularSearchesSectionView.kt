/*
 * Shows a popular-searches section as wrapping rows of item views inside a lazy list.
 * drawPopularSearchesSection first emits the section header, then a single lazy item holding the
 * whole flow layout. Each click reports a SectionItemResult.Success with the section, the clicked
 * item, its position and the total item count.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.search.ui.drawHeaderSection
import feature.search.itemcontent.ItemContentView
import app.search.ui2.SearchSection
import app.city2.SectionItemResult

/**
 * The opt-in is required because FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PopularSearchesSectionView(
    section: SearchSection.PopularSearches,
    showFavorite: Boolean,
    onItemClick: (SectionItemResult) -> Unit = {},
) {
    // Items wrap onto new lines when a row is full, with 8 dp between items and between lines.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The index is the item's position in section.content. Clicking the third of five items
        // reports index 2 and size 5.
        section.content.forEachIndexed { index, content ->
            ItemContentView(
                item = content,
                showFavorite = showFavorite,
                onClick = {
                    onItemClick(
                        SectionItemResult.Success(section, content, index, section.content.size)
                    )
                }
            )
        }
    }
}

internal fun LazyListScope.drawPopularSearchesSection(
    section: SearchSection.PopularSearches,
    sectionIndex: Int,
    showFavorite: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    drawHeaderSection(section, sectionIndex)

    // The entire flow layout is one lazy item, so all its items are composed together rather than
    // one by one as they scroll into view.
    item {
        Box(
            modifier = Modifier.padding(
                top = 16.dp,
            )
        ) {
            PopularSearchesSectionView(section, showFavorite, itemContentResult)
        }
    }
}

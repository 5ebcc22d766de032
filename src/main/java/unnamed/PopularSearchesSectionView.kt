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
import header.drawHeaderSection
import feature.search.itemcontent.ItemContentView
import app.search.ui2.SearchSection
import app.city2.SectionItemResult

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PopularSearchesSectionView(
    section: SearchSection.PopularSearchesSection,
    enabled: Boolean,
    onItemClick: (SectionItemResult) -> Unit = {},
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        section.content.forEachIndexed { index, content ->
            ItemContentView(
                content = content,
                enabled = enabled,
                onClick = {
                    onItemClick(
                        SectionItemResult.SectionItemSuccess(section, content, index, section.content.size)
                    )
                }
            )
        }
    }
}

fun LazyListScope.drawPopularSearchesSection(
    section: SearchSection.PopularSearchesSection,
    sectionIndex: Int,
    enabled: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    drawHeaderSection(section, sectionIndex)

    item {
        Box(
            modifier = Modifier.padding(
                top = 16.dp,
            )
        ) {
            PopularSearchesSectionView(section, enabled, itemContentResult)
        }
    }
}

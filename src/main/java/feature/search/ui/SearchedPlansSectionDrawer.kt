/*
 * Adds the searched-plans section to a lazy list: a header, then one padded, full-width row per
 * plan, and each row reports taps through itemContentResult.
 */
package feature.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.city2.SectionItemResult
import app.city2.SectionItemResult.Success as SectionItemSuccess
import app.search.ui2.SearchSection
import feature.search.itemcontent.ItemContentView

internal fun LazyListScope.drawSearchedPlansSection(
	section: SearchSection.SearchPlans,
	sectionIndex: Int,
	showFavorite: Boolean,
	itemContentResult: (SectionItemResult) -> Unit,
) {
	drawHeaderSection(section, sectionIndex)
	section.content.forEachIndexed { index, searchItem ->
		item {
			Box(modifier = Modifier.padding(top = 16.dp)) {
				// Unlike the cities section, this row has no secondary click, so only Success
				// results are sent; the second of four plans reports position 1 and itemCount 4.
				ItemContentView(
					modifier = Modifier.fillParentMaxWidth(),
					showFavorite = showFavorite,
					item = searchItem,
					onClick = {
						itemContentResult(
							SectionItemSuccess(
								section = section,
								item = searchItem,
								position = index,
								itemCount = section.content.size
							)
						)
					},
				)
			}
		}
	}
}

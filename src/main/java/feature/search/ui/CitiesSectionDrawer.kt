/*
 * Adds a section of city search results to a lazy list and turns taps on each city row into
 * SectionItemResult callbacks.
 */
package feature.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.city2.SectionItemResult
import app.city2.SectionItemResult.Error as SectionItemError
import app.city2.SectionItemResult.Success as SectionItemSuccess
import app.search.ui2.SearchSection
import feature.search.itemcontent.ItemContentView

/**
 * Draws the header, then one lazy item per city. Every item receives the same showFavorite flag, and
 * each result reports its own index together with the section size.
 */
internal fun LazyListScope.drawCitiesSection(
	section: SearchSection.Cities,
	sectionIndex: Int,
	showFavorite: Boolean,
	itemContentResult: (SectionItemResult) -> Unit,
) {
	// A title item comes first, unless the title is empty, so the city rows follow it.
	drawHeaderSection(section, sectionIndex)
	section.content.forEachIndexed { index, searchItem ->
		item {
			// Each row gets 16dp of space above it, including the first row after the header.
			Box(modifier = Modifier.padding(top = 16.dp)) {
				// A primary tap reports Success and a secondary tap reports Error, both with the
				// same payload; for the third of five cities, position is 2 and itemCount is 5.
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
					onSecondaryClick = {
						itemContentResult(
							SectionItemError(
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

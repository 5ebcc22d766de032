/*
 * Adds an optional heading item for a search section to a lazy list, with space above the heading.
 */
package feature.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.ui2.SearchSection
import ui.theme.IgniteTheme

fun LazyListScope.drawHeaderSection(
	section: SearchSection,
	sectionIndex: Int,
) {
	// An empty title adds nothing, not even the spacer.
	if (section.title.length > 0) {
		// The first section gets 8dp above its title, and any later section gets 24dp.
		val count = (if (sectionIndex == 0) 8 else 24).dp
		item {
			Spacer(modifier = Modifier.height(count))
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = section.title,
				style = IgniteTheme.typography.headingH6,
				color = IgniteTheme.colors.primaryBlend16,
			)
		}
	}
}

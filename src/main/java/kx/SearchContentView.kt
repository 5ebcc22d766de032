/*
 * Shows search sections as a vertical lazy list with 16dp side padding. Each section goes to the
 * drawing function for its subtype, together with its index, the favorite flag and the result
 * callback. The list state is passed through detectVisibilityTracking with a SearchSessionType
 * scope, and dragging the list clears focus.
 */
package kx

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import search.SearchSessionType
import app.visibility2.detectVisibilityTracking
import app.city2.SectionItemResult
import feature.search.ui.drawCitiesSection
import feature.search.ui.drawSearchedPlansSection
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import unnamed.drawCategoriesSection
import unnamed.drawPopularSearchesSection
import app.search.ui2.SearchSection

@Composable
internal fun SearchContentView(
    sectionItems: List<SearchSection>,
    scrollState: LazyListState = rememberLazyListState(),
    showFavorite: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    // Read here during composition, because the LaunchedEffect body below is not composable and
    // cannot read the local.
    val focusManager = LocalFocusManager.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = scrollState.detectVisibilityTracking(
            visibilityTrackingScope = SearchSessionType()
        )
    ) {
        addEachItem(
            sectionItems = sectionItems,
            showFavorite = showFavorite,
            itemContentResult = itemContentResult
        )
    }

    // True only while the user drags the list; scrolling from code emits no drag interaction.
    val isScrolling = scrollState.interactionSource.collectIsDraggedAsState().value
    // Keyed on the drag flag, the effect restarts on each change but clears focus only when a drag
    // begins, for example from a focused text field.
    LaunchedEffect(key1 = isScrolling) {
        if (isScrolling) {
            focusManager.clearFocus()
        }
    }
}

/**
 * As an extension of LazyListScope, the section drawers add their items into this same column.
 */
private fun LazyListScope.addEachItem(
    sectionItems: List<SearchSection>,
    showFavorite: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    // position is the section's index in sectionItems, so the second section gets 1 no matter how
    // many items earlier sections drew.
    sectionItems.forEachIndexed { position, searchSection ->
        when (searchSection) {
            is SearchSection.Categories -> {
                drawCategoriesSection(
                    searchSection,
                    position,
                    showFavorite,
                    itemContentResult
                )
            }

            is SearchSection.Cities -> {
                drawCitiesSection(
                    searchSection,
                    position,
                    showFavorite,
                    itemContentResult
                )
            }

            is SearchSection.PopularSearches -> {
                drawPopularSearchesSection(
                    searchSection,
                    position,
                    showFavorite,
                    itemContentResult
                )
            }

            is SearchSection.SearchPlans -> {
                drawSearchedPlansSection(
                    searchSection,
                    position,
                    showFavorite,
                    itemContentResult
                )
            }
        }
    }
}

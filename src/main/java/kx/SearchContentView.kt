package kx

import a0.collectIsDraggedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import c0.LazyColumn
import c0.LazyListScope
import c0.LazyListState
import c0.rememberLazyListState
import search.SearchSessionType
import app.visibility2.rememberCarouselFlingBehavior
import app.city2.SectionItemResult
import feature.search.ui.CitiesSectionDrawer
import feature.search.ui.SearchedPlansSectionDrawer
import t0.LaunchedEffect
import u2.dp
import unnamed.CategoriesSectionView
import unnamed.drawPopularSearchesSection
import app.search.ui2.SearchSection

@Composable
fun SearchContentView(
    sectionItems: List<SearchSection>,
    scrollState: LazyListState = rememberLazyListState(),
    enabled: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    // Read here in composable scope because the effect below cannot read composition locals.
    val focusManager = LocalFocusManager.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = rememberCarouselFlingBehavior(
            scrollState = scrollState,
            sessionType = SearchSessionType()
        )
    ) {
        // Sections are drawn in list order, and each drawer gets its section's index as its
        // position.
        addEachItem(
            sectionItems = sectionItems,
            enabled = enabled,
            itemContentResult = itemContentResult
        )
    }

    // Only drag gestures count; programmatic scrolls and flings without a drag do not clear focus.
    val isScrolling = scrollState.interactionSource.collectIsDraggedAsState().value
    // Keyed on the drag flag, so focus clears once when a drag starts, not on every frame.
    LaunchedEffect(key1 = isScrolling) {
        if (isScrolling) {
            // Dismisses the keyboard and drops the search field's focus as soon as the user starts
            // dragging the list.
            focusManager.clearFocus()
        }
    }
}

private fun LazyListScope.addEachItem(
    sectionItems: List<SearchSection>,
    enabled: Boolean,
    itemContentResult: (SectionItemResult) -> Unit,
) {
    // The when covers every section subtype, and each branch adds its items to this same lazy
    // scope.
    sectionItems.forEachIndexed { position, searchSection ->
        when (searchSection) {
            is SearchSection.CategoriesSection -> {
                CategoriesSectionView.drawCategoriesSection(
                    this,
                    searchSection,
                    position,
                    enabled,
                    itemContentResult
                )
            }

            is SearchSection.CitiesSection -> {
                CitiesSectionDrawer.drawCitiesSection(
                    this,
                    searchSection,
                    position,
                    enabled,
                    itemContentResult
                )
            }

            is SearchSection.PopularSearchesSection -> {
                drawPopularSearchesSection(
                    this,
                    searchSection,
                    position,
                    enabled,
                    itemContentResult
                )
            }

            is SearchSection.SearchedPlansSection -> {
                SearchedPlansSectionDrawer.drawSearchedPlansSection(
                    this,
                    searchSection,
                    position,
                    enabled,
                    itemContentResult
                )
            }
        }
    }
}

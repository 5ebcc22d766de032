/*
 * Renders a search screen's categories section, choosing between a shimmering placeholder row, the
 * loaded category row and an error view from the state holder's current uiState.
 * drawCategoriesSection adds the section header to a lazy list and then one padded item that hosts
 * the composable. Every category click is reported through the callback as a
 * SectionItemResult.Success carrying the section, the tapped item, its index and a total item
 * count.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.city2.SectionItemResult
import app.filters4.CategoriesUiState
import app.filters4.SectionCategoryState as CategoriesViewModel
import app.search.ui2.SearchItem
import app.search.ui2.SearchSection
import com.jalverex.shared_ui.common.view.EmptyCaseView
import app.ui.error.ComposeEmptyCaseView as ErrorView
import effect.ShimmerState
import feature.search.ui.drawHeaderSection
import kx.SearchCategoryFlowRowView

@Composable
fun CategoriesSectionView(
    section: SearchSection.Categories,
    showFavorite: Boolean = false,
    onItemClick: (SectionItemResult) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // remember keeps a single state holder, bound to this composition's coroutine scope, so the
    // same instance and its state survive recompositions.
    val viewModel: CategoriesViewModel = remember {
        CategoriesViewModel(coroutineScope)
    }
    // Loading and Error are matched as single objects, while Success is matched by type because it
    // carries the loaded items.
    when (val uiState = viewModel.uiState.value) {
        CategoriesUiState.Loading -> {
            // Clicks on placeholder categories are still forwarded, with 0 as the total count
            // because no real items are loaded yet.
            SearchCategoryFlowRowView(
                shimmerState = ShimmerState.ANIMATE,
                categories =
                ArrayList<SearchItem.Category>(10).apply {
                    // Ten blank categories give the shimmer row something to lay out while the
                    // real list is loading.
                    repeat(10) {
                        add(SearchItem.Category("", "0", null))
                    }
                },
                showFavorite = showFavorite
            ) { category: SearchItem, index: Int ->
                onItemClick(
                    SectionItemResult.Success(
                        section,
                        category,
                        index,
                        0
                    )
                )
            }
        }

        is CategoriesUiState.Success -> {
            // Each click reports the size of the loaded list as its total count, so a tap in a
            // list of 8 categories sends 8 along with the tapped item and its index.
            SearchCategoryFlowRowView(
                shimmerState = ShimmerState.NONE,
                categories = uiState.items,
                showFavorite = showFavorite
            ) { category: SearchItem, index: Int ->
                onItemClick(
                    SectionItemResult.Success(
                        section,
                        category,
                        index,
                        uiState.items.size
                    )
                )
            }
        }

        CategoriesUiState.Error -> ErrorView(mode = EmptyCaseView.ViewMode.ErrorType) {
            // Retry calls loadCategories on the same remembered holder, and the branch shown then
            // follows whatever uiState it produces.
            viewModel.loadCategories()
        }

    }
}

/**
 * Extension on LazyListScope, so it can only be called inside a lazy list builder, where it emits
 * the header followed by one item.
 */
fun LazyListScope.drawCategoriesSection(
    section: SearchSection.Categories,
    index: Int,
    showFavorite: Boolean,
    itemContentResult: (SectionItemResult) -> Unit
) {
    drawHeaderSection(section, index)
    item {
        // The 16dp top padding separates the category row from the header drawn just above it.
        Box(modifier = Modifier.padding(top = 16.dp)) {
            CategoriesSectionView(section, showFavorite, itemContentResult)
        }
    }
}

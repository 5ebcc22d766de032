/*
 * Renders a horizontal carousel of categories in a RecyclerView row by setting Compose content on
 * the holder's ComposeView whenever bind runs. A header row shows the section title and a
 * SeeAllRowPlaceholder element, and a LazyRow below it shows one CategoryItemView per category.
 * Click handling stays outside this class: both callbacks come from whoever builds the holder, and
 * each one receives a CategoryTrackingInfo passed as TrackingInfo. The savedState argument is
 * ignored.
 */
package app.foryou

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import analytics.SourceName
import app.R
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import app.search.filters.CategoryUI
import carousel.tracking.CategoryTrackingInfo
import app.search3.Parameters as TrackingInfo
import ui.category.CategoryItemView
import effect.ShimmerState as CategoryItemStyle
import app.upcomingevents.seeAll as SeeAllRowPlaceholder
import ui.theme.CalendarSurface
import ui.theme.IgniteTheme

class CategoryCarouselViewHolder(
    private val composeView: ComposeView,
    private val onSeeAllClicked: (TrackingInfo) -> Unit,
    private val onCategoryClicked: (CategoryUI, TrackingInfo) -> Unit
) : BaseItemViewHolder<CarouselItem.CategoryCarousel>(composeView) {

    /**
     * Each call replaces the ComposeView's content with a lambda that captures this itemUI, so a
     * recycled holder draws only the categories of the item it was last bound to.
     */
    override fun bind(itemUI: CarouselItem.CategoryCarousel, savedState: Parcelable?) {
        composeView.setContent {
            CalendarSurface {
                // Inside this scope, categories resolves to the bound item's list; an empty list
                // leaves only the header visible.
                with(itemUI) {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        renderCategoryHeader()
                        LazyRow(
                            state = rememberLazyListState(),
                            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The index is the zero-based place in categories, so tapping the
                            // third tile reports position 2.
                            itemsIndexed(categories) { index, category ->
                                CategoryItemView(
                                    shimmerState = CategoryItemStyle.NONE,
                                    category = category
                                ) {
                                    // Builds fresh tracking info on every tap from the tapped
                                    // category's id, its index and the carousel source name, then
                                    // hands both the category and that info to the caller.
                                    onCategoryClicked(
                                        category,
                                        CategoryTrackingInfo(
                                            categoryId = category.id,
                                            position = index,
                                            eventSource = SourceName.SOURCE_CAROUSEL.sourceName
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Composable, so it may only be called from composition; here that is inside bind's Column,
     * which places it above the LazyRow.
     */
    @Composable
    private fun renderCategoryHeader() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.feed__categories__title),
                style = IgniteTheme.typography.sectionTitle,
                color = IgniteTheme.colors.sectionTitleText
            )
            SeeAllRowPlaceholder {
                // Unlike a tile tap, this uses CategoryTrackingInfo's default arguments, so no
                // category id or position is set for a see-all click.
                onSeeAllClicked(CategoryTrackingInfo())
            }
        }
    }
}

/*
 * Lays the banners out in a carousel that scrolls with the given list state. A banner is drawn and
 * made tappable only when it is non-null and no shimmer is showing.
 */
package banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import effect.ShimmerState
import evsavio.CarouselListView
import home.sections.CarouselItemResult
import home.sections.CarouselState

/** The city's banners: title, description and call to action; a tap reports the banner's action. */
@Composable
internal fun BannerListView(
    shimmerState: ShimmerState,
    state: LazyListState,
    bannerList: CarouselState.BannerState,
    onItemClicked: (CarouselItemResult) -> Unit,
) {
    CarouselListView(listState = state) {
        // Null banners, and every banner while shimmer is anything but NONE, still take an item
        // slot but draw nothing.
        itemsIndexed(bannerList.banners) { position, banner ->
            if (banner != null && shimmerState == ShimmerState.NONE) {
                // The click reports the banner's action, its index in the list and its view-model
                // form.
                Column(Modifier.clickable { onItemClicked(CarouselItemResult(banner.action, position, banner.toViewModel())) }) {
                    Text(banner.title)
                    Text(banner.description)
                    Text(banner.ctaText)
                }
            }
        }
    }
}

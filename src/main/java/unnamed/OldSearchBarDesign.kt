/*
 * Draws the older feed search header: a clickable search bar with no filter button, a 16dp gap,
 * and then a pill row for the city and filters. Tapping the box opens feed search. The pill row
 * sends city and filter taps to the same view model handlers that the newer design uses, only
 * placed below the bar.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.viewmodel.FeedViewModel
import app.ui.compose.searchBarView
import app.ui.state.rememberSearchBarViewState
import feed.ui.compose.CustomPillRowView

@Composable
fun OldSearchBarDesign(feedViewModel: FeedViewModel, hint: String) {
    Box(
        modifier = Modifier
            .clickable(
                onClick = {
                    feedViewModel.openFeedSearch()
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        searchBarView(
            state =
            rememberSearchBarViewState(
                hint = hint,
                autoFocus = false,
                showIcon = true
            ),
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The city name is read from the view model's state here and passed to the pill row as a plain
    // value.
    val cityNameState = feedViewModel.getCityNameState()
    val city = cityNameState.value
    CustomPillRowView(
        openFeedScreen = feedViewModel::citySelectorClicked,
        openForYouFilters = feedViewModel::genericFiltersButtonClicked,
        city = city
    )
}

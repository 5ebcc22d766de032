/*
 * Draws the newer feed search header: a city selector showing the view model's current city name,
 * a 12dp gap, and then a search bar inside a clickable box. Tapping anywhere on the box opens feed
 * search through the view model. The bar's filter icon has its own handler, which calls the
 * generic filters action instead. All three actions are routed to FeedViewModel, so the composable
 * itself holds no state beyond the remembered bar state.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.feed.viewmodel.FeedViewModel
import app.ui.compose.searchBarView
import app.ui.state.rememberSearchBarViewState
import com.jalverex.fever.R
import feed.ui.compose.CitySelectorView

@Composable
fun NewSearchBarDesign(feedViewModel: FeedViewModel, hint: String) {
    // The city name is read from the view model's state each time this composes, and a tap on the
    // selector goes to citySelectorClicked.
    CitySelectorView(
        cityName = feedViewModel.getCityNameState().value,
        onClick = feedViewModel::citySelectorClicked
    )
    Spacer(modifier = Modifier.height(12.dp))

    Box(
        modifier = Modifier
            .clickable(
                onClick = {
                    feedViewModel.openFeedSearch()
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar is built unfocused and with its icon shown; unlike the older design, it passes a
        // filter click handler and a filter icon drawable.
        searchBarView(
            state =
            rememberSearchBarViewState(
                hint = hint,
                autoFocus = false,
                showIcon = true
            ),
            enabled = true,
            onFilterClick = feedViewModel::genericFiltersButtonClicked,
            icon = ImageVector.vectorResource(
                R.drawable.ic_filter_white_three
            )
        )
    }
}

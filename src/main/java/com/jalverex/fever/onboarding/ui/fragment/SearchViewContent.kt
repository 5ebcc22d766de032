/*
 * Compose content for the city search bar: clicks go to the view model's enable-location handler,
 * text edits go to its search-term handler, and performing the bar's action clears focus through
 * the fragment.
 */
package com.jalverex.fever.onboarding.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.ui.compose.SearchBarView
import app.ui.state.rememberSearchBarViewState
import com.jalverex.fever.R

internal class SearchViewContent(private val fragment: CitySelectionFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember keeps one FocusRequester across recompositions, so the modifier stays bound to
        // the same requester.
        val focusRequester = remember { FocusRequester() }
        // Read from the fragment on every composition, which requires the fragment to be attached.
        val stringResource = fragment.getString(R.string.city_selector__searchbar__placeholder)
        // Every edit calls onSearchTermChanged with the new text, so the view model sees each
        // intermediate term.
        SearchBarView(
            modifier = Modifier.focusRequester(focusRequester),
            searchBarState = rememberSearchBarViewState(placeholder = stringResource),
            leadingIcon = ImageVector.vectorResource(R.drawable.ic_location_dot),
            clicked = { fragment.viewModel.onEnableLocationClicked() },
            textChanged = { fragment.viewModel.onSearchTermChanged(it) },
            onActionPerformed = { fragment.clearSearchFocus() }
        )
    }
}

package citySelector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import citySelector.state.CitySelectorState
import citySelector.state.LocationState as LocationPermissionState
import citySelectorSections.useLocation
import citySelectorSections.useLocationCities
import citySelectorSections.useLocationComponent
import citySelectorSections.useLocationError
import citySelectorSections.useLocationLoading
import palette.Palette
import resources.R
import app.ui.compose.SearchBarView
import app.ui.state.rememberSearchBarViewState
import ui.theme.IgniteTheme as AppTheme

/**
 * @param locationPermissionState is the model for the content which is showing the location permission
 * @param contentState is the model for the content which is using for the location content
 * @param onSearchUpdate is the callback used when the user updates the input text
 * @param onLocationPermissionRequire is the callback used when the user wants to ask for permission
 * @param onCityClick is the callback used when the user selects one city
 * @param onErrorClick is the callback used when the user taps on the retry action
 */
@Composable
fun CitySelectorUI(
    locationPermissionState: LocationPermissionState,
    contentState: CitySelectorState,
    onSearchUpdate: (String) -> Unit,
    onLocationPermissionRequire: () -> Unit,
    onCityClick: (section: String, cityCode: String, cityName: String, trackId: String, experimentTags: List<String>) -> Unit,
    onErrorClick: () -> Unit
) {
    // The requester is remembered so the same instance stays attached to the search bar across
    // recompositions; a new one on each pass would detach any focus request.
    val focusRequester = remember { FocusRequester() }
    // The placeholder is resolved from resources here, so it follows the current locale and
    // configuration.
    val searchBarViewState = rememberSearchBarViewState(
        placeholder = stringResource(R.string.city_selector_search_placeholder)
    )

    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        // Each edit is passed straight to onSearchUpdate with no debounce or trimming, so the
        // caller sees every keystroke, including an empty string when the field is cleared.
        SearchBarView(
            modifier = Modifier.focusRequester(focusRequester),
            searchBarViewState = searchBarViewState,
            containerColor = Palette.searchContainer,
            textColor = Palette.searchText,
            placeholderColor = Palette.searchPlaceholder,
            iconColor = Palette.searchIcon,
            cursorColor = Palette.searchCursor,
            onValueChanged = { input ->
                onSearchUpdate(input)
            },
            onSearch = {},
        )

        // Items are added in call order, so the permission prompt comes first, then the location,
        // loading, city list and error sections; reordering these calls reorders the list on
        // screen.
        LazyColumn(modifier = Modifier.padding(top = 8.dp)) {
            useLocationComponent(locationPermissionState) { onLocationPermissionRequire() }
            useLocation(contentState)
            useLocationLoading(contentState)
            // The five click arguments are forwarded unchanged and in the same order, so section,
            // cityCode, cityName, trackId and experimentTags keep their positions in onCityClick.
            useLocationCities(contentState) { section, cityCode, cityName, trackId, experimentTags ->
                onCityClick(
                    section,
                    cityCode,
                    cityName,
                    trackId,
                    experimentTags,
                )
            }
            useLocationError(contentState) { onErrorClick() }
        }
    }
}

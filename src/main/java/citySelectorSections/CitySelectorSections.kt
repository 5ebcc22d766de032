package citySelectorSections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import citySelector.state.CitySelectorState
import citySelector.state.LocationState
import resources.R
import ui.theme.IgniteTheme

// The city selector's list sections, in the order CitySelectorUI adds them; each adds rows only for the state it shows.

/** Offers the user's location while its permission is missing, and tells while it is being found. */
fun LazyListScope.useLocationComponent(state: LocationState, onClick: () -> Unit) {
    when (state) {
        LocationState.Checking -> item {
            Text(
                stringResource(R.string.use_location),
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
                color = IgniteTheme.colors.accent,
            )
        }
        LocationState.Requesting -> item { Text(stringResource(R.string.use_location_loading), Modifier.padding(vertical = 16.dp)) }
        LocationState.Idle -> Unit
    }
}

/** Tells that nothing matched the search; the server's suggestions follow. */
fun LazyListScope.useLocation(state: CitySelectorState) {
    if (state is CitySelectorState.Content && !state.hasResults) {
        item { Text(stringResource(R.string.city_selector_no_results), Modifier.padding(vertical = 16.dp)) }
    }
}

fun LazyListScope.useLocationLoading(state: CitySelectorState) {
    if (state is CitySelectorState.Loading) {
        item { Text(stringResource(R.string.city_selection_loading), Modifier.padding(vertical = 16.dp)) }
    }
}

/** Each section's name, then its cities; a tap hands on the section, the city and the search's tracking. */
fun LazyListScope.useLocationCities(
    state: CitySelectorState,
    onClick: (section: String, cityCode: String, cityName: String, trackId: String, experimentTags: List<String>) -> Unit,
) {
    if (state !is CitySelectorState.Content) return
    state.places.sections.forEach { section ->
        item { Text(section.name, Modifier.padding(top = 16.dp), color = IgniteTheme.colors.textSecondary) }
        items(section.results) { city ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { onClick(section.name, city.code, city.name, state.trackId, state.experimentTags) }
                    .padding(vertical = 12.dp)
            ) {
                Text(city.name, color = if (city.code == state.selectedCityCode) IgniteTheme.colors.accent else IgniteTheme.colors.textPrimary)
                Text(listOf(city.regionAbbreviation, city.countryName).filter { it.isNotBlank() }.joinToString(", "), color = IgniteTheme.colors.textSecondary)
            }
        }
    }
}

fun LazyListScope.useLocationError(state: CitySelectorState, onClick: () -> Unit) {
    if (state is CitySelectorState.Error) {
        item { Text(stringResource(R.string.city_selection_error), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp)) }
    }
}

package citySelector.state

/**
 * What the city selector shows: the cities found for the search, with the one the user tapped,
 * or, once the chosen city is stored as the user's city, that city.
 */
sealed interface CitySelectorState {
    data object Loading : CitySelectorState

    data object Error : CitySelectorState

    data class Content(
        val hasResults: Boolean,
        val places: CityList,
        val trackId: String,
        val experimentTags: List<String>,
        val selectedCityCode: String? = null,
    ) : CitySelectorState

    data class Saved(
        val cityName: String,
        val analyticsSection: String,
        val trackId: String,
        val experimentTags: List<String>,
        val selectedCity: String,
    ) : CitySelectorState
}

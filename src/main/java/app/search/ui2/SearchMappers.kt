package app.search.ui2

import app.search.filters.CategoryUI
import app.ui.state.SummaryPlanData
import catalog.Category
import app.ticket.mapper.ServiceLocator
import planui.toSessionPreview
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import qualifiers.StorageQualifier
import rating.RatingData
import search.results.SearchResult

internal fun SearchItem.ItemData.toListItem(): CategoryUI = CategoryUI(
    id = id,
    photo = photo,
    title = title,
)

internal fun Category.toSearchItem(): SearchItem.ItemData =
    SearchItem.ItemData(id = id, title = title, photo = photo)

/**
 * The last two positional arguments sit after named ones, so their order must match the
 * SummaryPlanData constructor, and any parameter reordering there silently changes what they fill.
 */
internal fun SearchItem.PlanItem.toCardUi(): SummaryPlanData {
    return SummaryPlanData(
        id = id,
        imageUrl = imageUrl,
        title = title,
        priceInfo = priceInfo,
        sessions = nextAvailableSessionTimes,
        rating = RatingData(false, "", rating),
        isNewRecommendationText = rating == 0f,
        currentCity = locationLabel,
        isSearchModuleClipped = true,
        false,
        null,
    )
}

// region SearchResult(UI) -> Section(UI) mapper
internal fun SearchResult.toSection(): SearchItem {
    // The when is exhaustive over the sealed result type, so a new result subtype fails to compile
    // here until it gets a mapping.
    return when (this) {
        is SearchResult.CitySearchResult -> SearchItem.CityItem(
            name = name,
            code = code,
            country = country,
        )
        is SearchResult.PlanSearchResult -> this.toSectionUi()
        is SearchResult.QuerySearchResult -> SearchItem.QueryItem(
            name = name,
            query = query,
        )
    }
}

/**
 * The default resolves the preferences store from the root scope each call; pass one in to avoid
 * the lookup or to supply a fake store.
 */
internal fun SearchResult.PlanSearchResult.toSectionUi(
    preferences: PrefsStore = ServiceLocator.instance.container().registry().rootScope().get(StorageQualifier.PREFERENCES),
): SearchItem.PlanItem {
    // currentCityCode is read at mapping time, so a city change later leaves already mapped items
    // holding the old code.
    return SearchItem.PlanItem(
        id = id.toString(),
        imageUrl = imageUrl,
        title = title,
        priceInfo = priceInfo,
        sessions = sessions.map { session -> session.toSessionPreview() },
        nextAvailableSessionTimes = nextAvailableSessionTimes,
        rating = rating,
        cityName = cityName,
        cityCode = cityCode,
        isTimeless = isTimeless,
        currentCityCode = preferences.getString(PrefKey.CURRENT_CITY_ID_KEY),
        locationLabel = locationLabel,
    )
}
// endregion

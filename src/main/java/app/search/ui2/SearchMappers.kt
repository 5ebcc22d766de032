/*
 * Converts catalog and search result models into search UI types. Results become SearchItem
 * entries, and categories pass between catalog, SearchItem and list forms. Searched plans become
 * summary cards. Plan results also capture the stored current city while they are mapped.
 */
package app.search.ui2

import app.search.filters.CategoryUI
import app.ui.state.SummaryPlanData
import catalog.Category
import app.tags.NamedTagL
import planui.toSessionPreview
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import org.koin.core.context.GlobalContext
import rating.RatingData
import search.results.SearchResult

internal fun SearchItem.Category.toListItem(): CategoryUI = CategoryUI(
    id = id,
    photo = photo,
    title = name,
)

internal fun Category.toSearchItem(): SearchItem.Category =
    SearchItem.Category(id = id, name = title, photo = photo)

/**
 * showIsNewLabel is true only for a rating of exactly 0f, so 0f gives true and 4.5f gives false.
 * hasAvailableTickets is always true here, whatever the input.
 */
internal fun SearchItem.SearchedPlan.toCardUi(): SummaryPlanData {
    return SummaryPlanData(
        planId = id,
        imageUrl = imageUrl,
        title = title,
        price = price,
        nextAvailableSessionTimes = nextAvailableSessionTimes,
        rating = RatingData(false, "", rating),
        showIsNewLabel = rating == 0f,
        locationLabel = locationLabel,
        hasAvailableTickets = true,
        false,
        null,
    )
}

// region SearchResult(UI) -> Section(UI) mapper
internal fun SearchResult.toSection(): SearchItem {
    // The when is exhaustive over the three result kinds, and plans delegate to toSectionUi with
    // its default preferences.
    return when (this) {
        is SearchResult.City -> SearchItem.City(
            name = name,
            code = code,
            country = country,
        )
        is SearchResult.SearchedPlan -> this.toSectionUi()
        is SearchResult.Query -> SearchItem.Query(
            name = name,
            query = query,
        )
    }
}

/**
 * The default resolves PrefsStore from Koin's global context, so Koin must be started unless a
 * store is passed in. userCityCode is read once, at mapping time, and is not updated later.
 */
internal fun SearchResult.SearchedPlan.toSectionUi(
    preferences: PrefsStore = GlobalContext.get().get(NamedTagL),
): SearchItem.SearchedPlan {
    return SearchItem.SearchedPlan(
        id = id.toString(),
        imageUrl = imageUrl,
        title = title,
        price = priceInfo,
        sessions = sessions.map { session -> session.toSessionPreview() },
        nextAvailableSessionTimes = nextAvailableSessionTimes,
        rating = rating,
        cityName = cityName,
        cityCode = cityCode,
        isTimeless = isTimeless,
        userCityCode = preferences.getString(PrefKey.CURRENT_CITY_ID_KEY),
        locationLabel = locationLabel,
    )
}
// endregion

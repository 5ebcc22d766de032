/*
 * Reads the current city id from preferences and asks the skeleton source for that city's search
 * skeleton. Both dependencies default to lookups in the application service locator's root scope,
 * so it can be built without arguments.
 */
package search3

import app.di.ServiceLocator
import app.network.result.Result
import app.search2.SearchSkeletonSource
import app.tags.NamedTagL
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import search.results.SearchSkeleton

/**
 * This class fetches the search skeleton for the current city
 */
class SearchRecommenderUseCaseImpl(
    private val searchRecommenderRepository: SearchSkeletonSource = ServiceLocator.instance().getApplicationServiceLocator().getRootScope().getDependency(SearchSkeletonSource::class, null, null),
    private val preferences: PrefsStore = ServiceLocator.instance().getApplicationServiceLocator().getRootScope().getDependency(PrefsStore::class, NamedTagL, null)
) : SearchRecommenderUseCase {
    override suspend fun getRecommendations(): Result<SearchSkeleton> =
        preferences.getString(PrefKey.CURRENT_CITY_ID_KEY)?.let {
            searchRecommenderRepository.getSearchSkeleton(it)
        } ?: Result.Error()
}

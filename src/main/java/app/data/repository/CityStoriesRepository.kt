/*
 * Serves a city's stories from a local cache and falls back to the remote service on a miss,
 * writing successful remote results back to the cache. One mutex serializes every lookup, so
 * concurrent callers wait in turn.
 */
package app.data.repository

import app.api.StoriesApi2
import feedcache.StoriesCache
import app.network.result.Result
import app.network.result.handleSuspend
import app.network.result.map
import app.remote.api.StoryApi
import com.jalverex.fever.data.model.story.Story
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext

/**
 * Both dependencies default to lookups in Koin's global context, so Koin must be started before
 * this is constructed without arguments.
 */
class CityStoriesRepository(
    private val storiesCache: StoriesCache = GlobalContext.get().get(),
    private val storiesService: StoriesApi2 = GlobalContext.get().get()
) : StoryApi {

    /**
     * Held across the network call too, so a slow fetch blocks all other cities' lookups.
     */
    private val mutex = Mutex()

    override suspend fun getStories(cityId: String): Result<List<Story>> {
        mutex.withLock {
            // A null from the cache counts as a miss.
            return storiesCache.getStories(cityId)?.let {
                Result.Success(it)
            } ?: storiesService.getStoriesByCityId(cityId)
                .let { storiesResult ->
                    storiesResult.map { storiesResponse ->
                        // Only a successful response is written back to the cache
                        storiesResult.handleSuspend { stories ->
                            storiesCache.putStories(cityId, stories.results)
                        }
                        // Callers receive only the results list, not the wrapping response.
                        storiesResponse.results
                    }
                }
        }
    }
}

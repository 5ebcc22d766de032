/*
 * Suspending fetch of the stories for a city id, wrapped in Result.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.story.GetStoriesResponse

interface StoriesApi2 {

    suspend fun getStoriesByCityId(cityId: String): Result<GetStoriesResponse>

}

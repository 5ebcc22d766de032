/*
 * Serves the stories of a city by passing the call to StoriesApi inside the inherited apiCall
 * helper.
 */
package api

import com.jalverex.fever.data.api.StoriesApi
import com.jalverex.fever.data.model.story.GetStoriesResponse
import app.api.StoriesApi2
import app.network.result.Result
import app.network.service.BaseService

class StoriesRemoteSource(private val storiesApi: StoriesApi) :
    BaseService(), StoriesApi2 {

    override suspend fun getStoriesByCityId(cityId: String): Result<GetStoriesResponse> {
        return apiCall {
            storiesApi.getStoriesByCityId(cityId)!!
        }
    }
}

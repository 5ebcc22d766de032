/*
 * Declares one suspending call that returns a city's stories as a list wrapped in Result.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.story.Story

interface StoryApi {
    suspend fun getStories(cityId: String): Result<List<Story>>
}

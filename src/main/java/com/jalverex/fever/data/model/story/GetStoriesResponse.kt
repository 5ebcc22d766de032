/*
 * Moshi model of a stories response: the JSON "results" array becomes a list of Story.
 */
package com.jalverex.fever.data.model.story

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetStoriesResponse(
    @Json(name = "results") val results: List<Story>
)

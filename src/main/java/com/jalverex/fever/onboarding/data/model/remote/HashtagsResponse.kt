/*
 * Wraps the hashtag list both endpoints return, decoded from the JSON results key.
 */
package com.jalverex.fever.onboarding.data.model.remote

import androidx.annotation.Keep
import com.jalverex.fever.onboarding.domain.model.Hashtag
import com.squareup.moshi.Json

@Keep
data class HashtagsResponse(@Json(name = "results") var results: List<Hashtag>)

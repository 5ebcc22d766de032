/*
 * Holds the hashtag list that setHashtags sends as the JSON body.
 */
package com.jalverex.fever.onboarding.data.model.remote

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class HashtagsRequestBody(

    @Json(name = "hashtags")
    var hashtags: List<String>
)

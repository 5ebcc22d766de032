/*
 * Moshi-mapped web message made of a type string and an optional navigation payload.
 */
package com.jalverex.fever.data.moviesview.data.model

import com.squareup.moshi.Json

open class MoviesNavigationWebMessageDTO(
    @Json(name = "type")
    val type: String,
    @Json(name = "payload")
    val payload: MovieNavigationPayloadDTO?,
)

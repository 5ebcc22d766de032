package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The answer to a request for the archive of the user's data: the message shown to the user.
 */
@Keep
data class RequestArchiveResponse(
    @Json(name = "message")
    val message: String
)

package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * The answer to a request for the archive of the user's data: the message shown to the user.
 */
@Keep
data class RequestArchiveResponse(
    @SerializedName2(name = "message")
    val message: String
)

/*
 * Response body holding the chat JWT; Moshi generates its adapter at compile time.
 */
package com.jalverex.fever.data.usersupport.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatJWTDTO(
    @Json(name = "jwt")
    val jwt: String,
)

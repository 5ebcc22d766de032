/*
 * Moshi request body that pairs a user id with a token, under the JSON keys user_id and token.
 */
package com.jalverex.fever.data.login.data.model.body

import com.squareup.moshi.Json

data class RenreLixBody(
    @Json(name = "user_id") val userId: String,
    @Json(name = "token") val token: String,
)

/*
 * JSON response with the same three snake_case keys as UserEmailBody, decoded into non-null
 * strings; kept through shrinking.
 */
package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserEmailResponse(
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String
)

/*
 * JSON request body carrying email, first and last name, mapped to snake_case keys; @Keep holds it
 * through shrinking.
 */
package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserEmailBody(
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String
)

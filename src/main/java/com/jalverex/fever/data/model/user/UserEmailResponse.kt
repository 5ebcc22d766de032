package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Mirrors UserEmailBody field for field, so both map the same three JSON keys.
 */
@Keep
data class UserEmailResponse(
    @SerializedName2(name = "email")
    val email: String,
    @SerializedName2(name = "first_name")
    val firstName: String,
    @SerializedName2(name = "last_name")
    val lastName: String
)

package com.jalverex.fever.data.model.login

import androidx.annotation.Keep

import com.jalverex.fever.login.model.User
import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

/**
 * Keep stops shrinking from renaming these fields; SerializedName and @Json must carry the same
 * key so both parsers read the same payload.
 */
@Keep
open class LoginResponse(
    @SerializedName(value = "access")
    @Json(name = "access")
    val accessToken: String,
    @SerializedName(value = "refresh")
    @Json(name = "refresh")
    val refreshToken: String,
    @SerializedName(value = "user")
    @Json(name = "user")
    val user: User,
    @SerializedName(value = "onboarded")
    @Json(name = "onboarded")
    val isOnboarded: Boolean = false,
    @SerializedName(value = "new_user")
    @Json(name = "new_user")
    val isNewUser: Boolean = false,
)

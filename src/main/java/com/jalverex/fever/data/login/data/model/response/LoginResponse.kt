/*
 * Login result model annotated for both Gson and Moshi, so either converter maps the same keys:
 * access and refresh tokens, the user and two flags.
 */
package com.jalverex.fever.data.login.data.model.response

import androidx.annotation.Keep
import com.jalverex.fever.data.user.domain.model.User
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
open class LoginResponse(

    @SerializedName("access")
    @Json(name = "access")
    val accessToken: String,

    @SerializedName("refresh")
    @Json(name = "refresh")
    val refreshToken: String,

    @SerializedName("user")
    @Json(name = "user")
    val user: User,

    @SerializedName("onboarded")
    @Json(name = "onboarded")
    val isOnboarded: Boolean = false,

    @SerializedName("new_user")
    @Json(name = "new_user")
    val isNewUser: Boolean = false,
)

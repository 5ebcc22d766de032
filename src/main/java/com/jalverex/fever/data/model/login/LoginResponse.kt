package com.jalverex.fever.data.model.login

import androidx.annotation.Keep

import com.jalverex.fever.login.model.User
import com.google.gson.annotations.SerializedName

import json.JsonName

/**
 * Keep stops shrinking from renaming these fields; SerializedName and JsonName must carry the same
 * key so both parsers read the same payload.
 */
@Keep
open class LoginResponse(
    @SerializedName(value = "access")
    @JsonName(name = "access")
    val accessToken: String,
    @SerializedName(value = "refresh")
    @JsonName(name = "refresh")
    val refreshToken: String,
    @SerializedName(value = "user")
    @JsonName(name = "user")
    val user: User,
    @SerializedName(value = "onboarded")
    @JsonName(name = "onboarded")
    val isOnboarded: Boolean = false,
    @SerializedName(value = "new_user")
    @JsonName(name = "new_user")
    val isNewUser: Boolean = false,
)

package com.jalverex.fever.data.login.data.model.response

import androidx.annotation.Keep
import com.jalverex.fever.data.user.domain.model.User
import com.google.gson.annotations.SerializedName
import json.JsonField

/**
 * Keep stops shrinking from renaming fields that Gson reads by reflection through SerializedName.
 */
@Keep
open class LoginResponse(

    @SerializedName("access")
    @JsonField(name = "access")
    val accessToken: String,

    @SerializedName("refresh")
    @JsonField(name = "refresh")
    val refreshToken: String,

    @SerializedName("user")
    @JsonField(name = "user")
    val user: User,

    @SerializedName("onboarded")
    @JsonField(name = "onboarded")
    val isOnboarded: Boolean = false,

    @SerializedName("new_user")
    @JsonField(name = "new_user")
    val isNewUser: Boolean = false,
)

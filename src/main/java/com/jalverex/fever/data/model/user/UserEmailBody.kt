package com.jalverex.fever.data.model.user

import androidx.annotation.Keep
import serialization.SerializedName2

@Keep
data class UserEmailBody(
    @SerializedName2(name = "email")
    val email: String,
    @SerializedName2(name = "first_name")
    val firstName: String,
    @SerializedName2(name = "last_name")
    val lastName: String
)

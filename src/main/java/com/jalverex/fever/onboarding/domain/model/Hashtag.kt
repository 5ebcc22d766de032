package com.jalverex.fever.onboarding.domain.model

import androidx.annotation.Keep
import app.reflect.SerializedName2

/**
 * Kept from shrinking; every field has a default, so a no-argument constructor exists.
 */
@Keep
data class Hashtag(
    @SerializedName2(name = "id") val id: Long = 0L,
    @SerializedName2(name = "name") val name: String = "",
    @SerializedName2(name = "image") val image: String = ""
)

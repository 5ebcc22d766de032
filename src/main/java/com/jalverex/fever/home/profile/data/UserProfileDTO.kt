/*
 * Holds a user's profile as read from JSON, mapping each nullable field to its snake_case key
 * through Moshi's @Json annotation.
 */
package com.jalverex.fever.home.profile.data

import com.squareup.moshi.Json

data class UserProfileDTO
constructor(
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "birthday") val birthday: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "gender_label") val genderLabel: String? = null
)

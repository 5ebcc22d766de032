package com.jalverex.fever.home.profile.data

import serialization.JsonName

/**
 * Every field defaults to null, so keys missing from the JSON leave it null.
 */
data class UserProfileDTO
constructor(
    @JsonName(name = "email") val email: String? = null,
    @JsonName(name = "first_name") val firstName: String? = null,
    @JsonName(name = "last_name") val lastName: String? = null,
    @JsonName(name = "birthday") val birthday: String? = null,
    @JsonName(name = "gender") val gender: String? = null,
    @JsonName(name = "gender_label") val genderLabel: String? = null
)

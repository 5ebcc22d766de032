package com.jalverex.fever.data.plan.data.model.user

import serialization.SerializedName2

/**
 * A single photo of a user photo gallery.
 *
 * @property photoUrl URL of the photo.
 */
data class UserPhotoGalleryDto(
    @SerializedName2(name = "photo_url")
    val photoUrl: String
)

package com.jalverex.fever.data.plan.data.model.user

import com.squareup.moshi.Json

/**
 * A single photo of a user photo gallery.
 *
 * @property photoUrl URL of the photo.
 */
data class UserPhotoGalleryDto(
    @Json(name = "photo_url")
    val photoUrl: String
)

package com.jalverex.fever.data.plan.data.model.user

import serialization.SerializedName2

/**
 * Response wrapper for paginated user photos.
 *
 * @property nextPage Number of the next page, if any.
 * @property userPhotoGallery A Page of [UserPhotoGalleryDto] items.
 */
data class UserPhotoGalleryData(
    @SerializedName2(name = "next_page")
    val nextPage: Int?,
    @SerializedName2(name = "user_photo_gallery")
    val userPhotoGallery: List<UserPhotoGalleryDto>
)

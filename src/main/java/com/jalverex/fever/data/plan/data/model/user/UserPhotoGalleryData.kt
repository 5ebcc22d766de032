package com.jalverex.fever.data.plan.data.model.user

import com.squareup.moshi.Json

/**
 * Response wrapper for paginated user photos.
 *
 * @property nextPage Number of the next page, if any.
 * @property userPhotoGallery A Page of [UserPhotoGalleryDto] items.
 */
data class UserPhotoGalleryData(
    @Json(name = "next_page")
    val nextPage: Int?,
    @Json(name = "user_photo_gallery")
    val userPhotoGallery: List<UserPhotoGalleryDto>
)

package com.jalverex.fever.data.favorites.data.model

import com.squareup.moshi.Json
import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingSummary
import favoriteplan.FavoritePlan

/**
 * Several Kotlin names differ from their JSON keys: name becomes title, cover_image becomes
 * mainCover, and rating becomes ratingData.
 */
data class FavoritePlanDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val title: String,
    @Json(name = "cover_image") val mainCover: String,
    @Json(name = "price_info") val priceInfo: PriceInfoDTO,
    @Json(name = "rating") val ratingData: RatingDataDTO,
    @Json(name = "show_is_new_label") val showIsNewLabel: Boolean,
    @Json(name = "first_active_session_date") val firstActiveSessionDate: String?,
    @Json(name = "has_multiple_available_days") val hasMultipleAvailableDays: Boolean,
    @Json(name = "location") val locationLabel: LocationLabelDTO,
    @Json(name = "is_timeless") val isTimeless: Boolean
) {
    fun toDomain(): FavoritePlan =
        FavoritePlan(
            planId = id,
            title = title,
            mainCover = mainCover,
            priceInfo = priceInfo.toDomain(),
            ratingData = ratingData.toRatingSummary(),
            showIsNewLabel = showIsNewLabel,
            firstActiveSessionDate = firstActiveSessionDate,
            hasMultipleAvailableDays = hasMultipleAvailableDays,
            locationLabel = locationLabel.toLocationLabel(),
            isTimeless = isTimeless
        )
}

package com.jalverex.fever.data.favorites.data.model

import Fz.g_2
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
    @g_2(name = "id") val id: Long,
    @g_2(name = "name") val title: String,
    @g_2(name = "cover_image") val mainCover: String,
    @g_2(name = "price_info") val priceInfo: PriceInfoDTO,
    @g_2(name = "rating") val ratingData: RatingDataDTO,
    @g_2(name = "show_is_new_label") val showIsNewLabel: Boolean,
    @g_2(name = "first_active_session_date") val firstActiveSessionDate: String?,
    @g_2(name = "has_multiple_available_days") val hasMultipleAvailableDays: Boolean,
    @g_2(name = "location") val locationLabel: LocationLabelDTO,
    @g_2(name = "is_timeless") val isTimeless: Boolean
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

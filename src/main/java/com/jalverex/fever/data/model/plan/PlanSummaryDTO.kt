/*
 * Carries a plan summary as parsed by Moshi and maps it to the domain PlanSummary through
 * toPlanSummary, converting each nested DTO with its own mapper. Some JSON keys map to renamed
 * properties, such as name to title and location to locationLabelDTO.
 */
package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.plan.CustomLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.data.model.plan.toActionItem
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingData
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary

import com.squareup.moshi.Json

/**
 * When a caller omits them, rating, has_available_tickets, is_giveaway and action fall back to an
 * empty RatingDataDTO, false, false and ActionItemDTO.Unknown; the other nullable fields have no
 * default.
 */
open class PlanSummaryDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val title: String,
    @Json(name = "cover_image") val mainCover: String,
    @Json(name = "top_x_apps_cover_image") val topXCover: String?,
    @Json(name = "custom_label") val customLabel: CustomLabelDTO?,
    @Json(name = "price_info") val priceInfo: PriceInfoDTO,
    @Json(name = "locale") val locale: String?,
    @Json(name = "rating") val ratingData: RatingDataDTO = RatingDataDTO(),
    @Json(name = "video_preview_cover") val videoPreviewCover: String?,
    @Json(name = "next_session_date") val nextSessionDate: String?,
    @Json(name = "city_name") val cityName: String?,
    @Json(name = "has_available_tickets") val hasAvailableTickets: Boolean = false,
    @Json(name = "is_giveaway") val isGiveaway: Boolean = false,
    @Json(name = "location") val locationLabelDTO: LocationLabelDTO,
    @Json(name = "action") val action: ActionItemDTO = ActionItemDTO.Unknown
) {
    /**
     * A null locale becomes an empty string, while the other nullable strings and a null
     * customLabel stay null. A new constructor property reaches the domain model only if it is
     * also passed here.
     */
    fun toPlanSummary() = PlanSummary(
        id = id,
        title = title,
        mainCover = mainCover,
        topXCover = topXCover,
        customLabel = customLabel?.toCustomLabel(),
        priceInfo = priceInfo.toDomain(),
        locale = locale.orEmpty(),
        ratingData = ratingData.toRatingData(),
        hasAvailableTickets = hasAvailableTickets,
        isGiveaway = isGiveaway,
        videoPreviewCover = videoPreviewCover,
        nextSessionDate = nextSessionDate,
        cityName = cityName,
        locationLabel = locationLabelDTO.toLocationLabel(),
        action = action.toActionItem()
    )
}

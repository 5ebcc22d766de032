package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.plan.CustomLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.data.model.plan.toActionItem
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingData
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary

import json.JsonName

/**
 * Open so subclasses can reuse these fields; defaults cover rating, availability, giveaway and
 * action when the JSON omits them.
 */
open class PlanSummaryDTO(
    @JsonName(name = "id") val id: Long,
    @JsonName(name = "name") val title: String,
    @JsonName(name = "cover_image") val mainCover: String,
    @JsonName(name = "top_x_apps_cover_image") val topXCover: String?,
    @JsonName(name = "custom_label") val customLabel: CustomLabelDTO?,
    @JsonName(name = "price_info") val priceInfo: PriceInfoDTO,
    @JsonName(name = "locale") val locale: String?,
    @JsonName(name = "rating") val ratingData: RatingDataDTO = RatingDataDTO(),
    @JsonName(name = "video_preview_cover") val videoPreviewCover: String?,
    @JsonName(name = "next_session_date") val nextSessionDate: String?,
    @JsonName(name = "city_name") val cityName: String?,
    @JsonName(name = "has_available_tickets") val hasAvailableTickets: Boolean = false,
    @JsonName(name = "is_giveaway") val isGiveaway: Boolean = false,
    @JsonName(name = "location") val locationLabelDTO: LocationLabelDTO,
    @JsonName(name = "action") val action: ActionItemDTO = ActionItemDTO.Unknown
) {
    /**
     * Maps to the domain model: a null locale becomes an empty string, a null customLabel stays
     * null, and the nested DTOs convert through their own mappers. Nullable strings such as
     * topXCover, videoPreviewCover, nextSessionDate and cityName pass through unchanged, so
     * callers must still handle null.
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

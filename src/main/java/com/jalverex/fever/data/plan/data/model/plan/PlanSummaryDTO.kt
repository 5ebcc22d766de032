package com.jalverex.fever.data.plan.data.model.plan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingSummary
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import com.squareup.moshi.Json

open class PlanSummaryDTO(
    @Json(name = "id")
    private val id: Long,

    @Json(name = "name")
    private val title: String,

    @Json(name = "cover_image")
    private val mainCover: String,

    @Json(name = "top_x_apps_cover_image")
    private val topXCover: String?,

    @Json(name = "custom_label")
    private val customLabel: CustomLabelDTO?,

    @Json(name = "price_info")
    private val priceInfo: PriceInfoDTO,

    @Json(name = "locale")
    private val locale: String?,

    @Json(name = "rating")
    private val ratingData: RatingDataDTO = RatingDataDTO(),

    @Json(name = "show_is_new_label")
    private val showIsNewLabel: Boolean = false,

    @Json(name = "video_preview_cover")
    private val videoPreviewCover: String?,

    @Json(name = "next_session_date")
    private val nextSessionDate: String?,

    @Json(name = "city_name")
    private val cityName: String?,

    @Json(name = "has_available_tickets")
    private val hasAvailableTickets: Boolean = false,

    @Json(name = "is_giveaway")
    private val isGiveaway: Boolean = false,

    @Json(name = "location")
    private val locationLabelDTO: LocationLabelDTO,

    @Json(name = "action")
    private val action: ActionItemDTO = ActionItemDTO.Unknown,
) {

    /**
     * Returns null rather than a partial summary whenever toActionItem gives null, so callers must
     * expect and skip nulls. A null locale becomes an empty string, while topXCover,
     * videoPreviewCover, nextSessionDate and cityName stay nullable and pass through unchanged.
     */
    fun toDomain(): PlanSummary? {
        return action.toActionItem()?.let { actionDomain ->
            PlanSummary(
                id = id,
                title = title,
                mainCover = mainCover,
                topXCover = topXCover,
                customLabel = customLabel?.toDomain(),
                priceInfo = priceInfo.toDomain(),
                locale = locale ?: "",
                ratingData = ratingData.toRatingSummary(),
                showIsNewLabel = showIsNewLabel,
                hasAvailableTickets = hasAvailableTickets,
                isGiveaway = isGiveaway,
                videoPreviewCover = videoPreviewCover,
                nextSessionDate = nextSessionDate,
                cityName = cityName,
                locationLabel = locationLabelDTO.toLocationLabel(),
                action = actionDomain
            )
        }
    }
}

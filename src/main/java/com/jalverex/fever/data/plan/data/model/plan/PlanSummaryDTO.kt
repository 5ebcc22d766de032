package com.jalverex.fever.data.plan.data.model.plan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingSummary
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import json.JsonName

/**
 * Open so it can be subclassed. Without "rating", "show_is_new_label", "has_available_tickets",
 * "is_giveaway" and "action", the defaults apply: an empty rating, false and Unknown.
 */
open class PlanSummaryDTO(
    @JsonName(name = "id")
    private val id: Long,

    @JsonName(name = "name")
    private val title: String,

    @JsonName(name = "cover_image")
    private val mainCover: String,

    @JsonName(name = "top_x_apps_cover_image")
    private val topXCover: String?,

    @JsonName(name = "custom_label")
    private val customLabel: CustomLabelDTO?,

    @JsonName(name = "price_info")
    private val priceInfo: PriceInfoDTO,

    @JsonName(name = "locale")
    private val locale: String?,

    @JsonName(name = "rating")
    private val ratingData: RatingDataDTO = RatingDataDTO(),

    @JsonName(name = "show_is_new_label")
    private val showIsNewLabel: Boolean = false,

    @JsonName(name = "video_preview_cover")
    private val videoPreviewCover: String?,

    @JsonName(name = "next_session_date")
    private val nextSessionDate: String?,

    @JsonName(name = "city_name")
    private val cityName: String?,

    @JsonName(name = "has_available_tickets")
    private val hasAvailableTickets: Boolean = false,

    @JsonName(name = "is_giveaway")
    private val isGiveaway: Boolean = false,

    @JsonName(name = "location")
    private val locationLabelDTO: LocationLabelDTO,

    @JsonName(name = "action")
    private val action: ActionItemDTO = ActionItemDTO.Unknown,
) {

    /**
     * Returns null, dropping the whole summary, whenever the action cannot be mapped to a domain
     * action item, including the Unknown default used when "action" is missing.
     */
    fun toDomain(): PlanSummary? {
        // Every other field is mapped only after the action is known to be usable. A missing
        // locale becomes "", and the custom label stays null when absent.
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

/*
 * Decodes one similar-plan entry from JSON and converts it into the domain SimilarPlan. The JSON
 * key name becomes title and cover_image becomes mainCover. Rating, ticket availability and
 * giveaway fields declare defaults (an empty RatingDataDTO and false), and custom_label is the
 * only nullable field.
 */
package com.jalverex.fever.data.plan.data.model.similarplan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.CustomLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import com.squareup.moshi.Json

/**
 * @see SimilarPlan
 */
data class SimilarPlanDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val title: String,
    @Json(name = "cover_image") val mainCover: String,
    @Json(name = "price_info") val priceInfo: PriceInfoDTO,
    @Json(name = "rating") val ratingData: RatingDataDTO = RatingDataDTO(),
    @Json(name = "custom_label") val customLabel: CustomLabelDTO?,
    @Json(name = "has_available_tickets") val hasAvailableTickets: Boolean = false,
    @Json(name = "is_giveaway") val isGiveaway: Boolean = false,
    @Json(name = "location") val locationLabel: LocationLabelDTO,
) {

    /**
     * Copies scalar fields unchanged and hands each nested DTO to its own mapper, with rating
     * going through toRatingSummary; a null customLabel stays null.
     */
    fun toDomain(): SimilarPlan =
        SimilarPlan(
            id = id,
            title = title,
            mainCover = mainCover,
            priceInfo = priceInfo.toDomain(),
            ratingData = ratingData.toRatingSummary(),
            customLabel = customLabel?.toDomain(),
            hasAvailableTickets = hasAvailableTickets,
            isGiveaway = isGiveaway,
            locationLabel = locationLabel.toLocationLabel()
        )
}

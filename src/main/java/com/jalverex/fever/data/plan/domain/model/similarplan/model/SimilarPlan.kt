package com.jalverex.fever.data.plan.domain.model.similarplan.model

import app.search3.LocationLabel
import rating.CustomLabel
import rating.PriceInfo
import rating.RatingData

/**
 * Domain entity for Similar Plans.
 */
data class SimilarPlan(
    val id: Long,
    val title: String,
    val mainCover: String,
    val priceInfo: PriceInfo,
    val ratingData: RatingData,
    val customLabel: CustomLabel?,
    val hasAvailableTickets: Boolean,
    val isGiveaway: Boolean,
    val locationLabel: LocationLabel
)

package app.ui.state

import app.search3.LocationLabel
import rating.CustomLabel
import rating.PriceInfo
import rating.RatingData

/**
 * What a plan card shows of one plan: cover, title, price, rating, next sessions, location and
 * the sold-out, giveaway or custom label.
 */
data class SummaryPlanData(
    val planId: String,
    val imageUrl: String,
    val title: String,
    val price: PriceInfo,
    val nextAvailableSessionTimes: List<String>,
    val rating: RatingData,
    val showIsNewLabel: Boolean,
    val locationLabel: LocationLabel,
    val hasAvailableTickets: Boolean = true,
    val isGiveaway: Boolean = false,
    val customLabel: CustomLabel? = null,
)

package favoriteplan

import app.search3.LocationLabel
import rating.PriceInfo
import rating.RatingData

/** A plan the user keeps as a favorite, as the favorites API lists them. */
data class FavoritePlan(
    val planId: Long,
    val title: String,
    val mainCover: String,
    val priceInfo: PriceInfo,
    val ratingData: RatingData,
    val showIsNewLabel: Boolean,
    val firstActiveSessionDate: String?,
    val hasMultipleAvailableDays: Boolean,
    val locationLabel: LocationLabel,
    val isTimeless: Boolean,
)

/** One page of the favorites; nextPage is null on the last. */
data class FavoritePlansPage(val nextPage: Int?, val result: List<FavoritePlan>, val totalCount: Int)

package app.ui.state

/** A plan card's rating: the average and the preformatted count of reviews (shown as "(120)"). */
data class ItemRating(val rating: Float, private val numRatings: String) {
    val reviews: String get() = numRatings
}

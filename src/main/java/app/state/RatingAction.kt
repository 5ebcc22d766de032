package app.state

import rating.RatingData

/**
 * Hidden carries nothing; only ShowRating carries rating data to be displayed.
 */
internal sealed class RatingAction {
    object Hidden : RatingAction()
    data class ShowRating(val ratingData: RatingData) : RatingAction()
}

package app.state

import rating.RatingData

/**
 * Hidden carries nothing; only Show carries rating data to be displayed.
 */
internal sealed class RatingAction {
    object Hidden : RatingAction()
    data class Show(val ratingData: RatingData) : RatingAction()
}

/*
 * Either Hidden with no data, or Show carrying plan review info.
 */
package app.state

import reviews.PlanReviewInfo

internal sealed class ReviewsAction {
    object Hidden : ReviewsAction()
    data class Show(val planReviews: PlanReviewInfo) : ReviewsAction()
}

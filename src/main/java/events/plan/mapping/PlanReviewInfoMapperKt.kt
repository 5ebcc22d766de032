/*
 * Converts a review info DTO, turning a missing average rating into 0 and mapping each featured
 * answer through toPlanReview.
 */
package events.plan.mapping

import com.jalverex.fever.events.plan.data.model.PlanReviewInfoDTO
import reviews.PlanReviewInfo

fun PlanReviewInfoDTO.toPlanReviewInfo(): PlanReviewInfo {
  return PlanReviewInfo(
    averageRating = averageRating ?: 0f,
    numberOfRatings = numberOfRatings,
    reviews = featuredReviewAnswers.map { it.toPlanReview() }
  )
}

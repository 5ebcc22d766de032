/*
 * Converts a review DTO, taking the description from ratingReasoning and the creation time from
 * answeredAt.
 */
package events.plan.mapping

import com.jalverex.fever.events.plan.data.model.PlanReviewDTO
import reviews.PlanReview

fun PlanReviewDTO.toPlanReview(): PlanReview {
  return PlanReview(
    id = id,
    rating = rating,
    description = ratingReasoning,
    user = user,
    createdAt = answeredAt
  )
}

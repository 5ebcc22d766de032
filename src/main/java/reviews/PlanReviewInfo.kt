/*
 * Groups average rating, rating count and reviews; applyLanguage mutates each listed review in
 * place.
 */
package reviews

data class PlanReviewInfo(
    val averageRating: Float,
    val numberOfRatings: Int,
    val reviews: List<PlanReview>
) {
    fun applyLanguage(language: String) {
        reviews.forEach { review ->
            review.translatedDescription = language
        }
    }
}

/*
 * Contract choosing an EmptyState from a rating and an optional external review URL.
 */
package app.feed3

interface ReviewActionResolver {
    fun resolveReviewAction(
        rating: Int,
        externalReviewUrl: String?
    ): EmptyState
}

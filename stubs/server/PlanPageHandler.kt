// Stand-in for the app's API server: the parts of the plan page around the plan itself (its reviews, its venues' preview).
package server

/**
 * A plan's rating is the average of all its reviews; the featured answers are the newest reviews
 * that carry a text, at most [FEATURED].
 */
class PlanPageHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.2/reviews/plans/{plan_id}/featured_review_answers_preview/") { call ->
            val plan = server.plans.plan(call.path["plan_id"])
            val reviews = server.list("reviews").filter { it["plan_id"] == plan["id"] }
            linkedMapOf(
                "average_rating" to reviews.map { (it["rating"] as Long).toDouble() }.takeIf { it.isNotEmpty() }?.average(),
                "number_of_ratings" to reviews.size,
                "featured_review_answers" to reviews.filter { (it["text"] as String).isNotBlank() }
                    .sortedByDescending { it["answered_at"] as String }.take(FEATURED).map { review ->
                        val user = server.find("users", review["user_id"])
                        mapOf("id" to review["id"].toString(), "rating" to review["rating"], "rating_reasoning" to review["text"],
                            "user" to mapOf("id" to user?.get("id"), "first_name" to user?.get("first_name"), "last_name" to user?.get("last_name")),
                            "answered_at" to review["answered_at"])
                    },
            )
        }
        // The plan's venues as the place preview shows them: name, address and the plan's photos.
        server.route("GET", "api/4.2/plans/{plan_id}/places_preview/") { call ->
            val plan = server.plans.plan(call.path["plan_id"])
            val place = server.plans.place(plan)
            @Suppress("UNCHECKED_CAST")
            val photos = (plan["photos"] as? List<String>).orEmpty().map { server.baseUrl() + it }
            listOf(mapOf("id" to place["id"], "name" to place["name"], "description" to place["address"], "images" to photos))
        }
    }

    private companion object {
        const val FEATURED = 3
    }
}

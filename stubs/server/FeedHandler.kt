// Stand-in for the app's API server: a city's home feed (FeedApi), one carousel section per category of the city's plans.
package server

/**
 * The feed of a city, named by its code: one section per category that the city's plans have, in
 * the seed's order, each pointing at the city's plans of that category ([PlansHandler]).
 */
class FeedHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/feed/{city_id}/") { call ->
            val city = call.path.getValue("city_id")
            if (server.list("cities").none { it["city_code"] == city }) ApiServer.fail(404, "City not found")
            val plans = server.list("plans").filter { it["city_code"] == city }
            val sections = server.list("categories").filter { c -> plans.any { it["category"] == c["id"] } }
            mapOf(
                "recommendation_tracker_id" to null, "recommendation_experiment" to null,
                "results" to sections.mapIndexed { index, category ->
                    mapOf(
                        "index" to index, "id" to "$city-${category["id"]}", "track_id" to "$city-${category["id"]}",
                        "feed_type" to "carousel", "type" to "plans", "subtype" to "category", "subtype_index" to index,
                        "title" to category["title"], "description" to null, "hero_image" to null,
                        "url_path" to "api/4.1/cities/$city/plans/",
                        "url_params" to mapOf("category" to category["id"], "whatplanfilter_id" to category["id"]),
                        "feed_items_count" to plans.count { it["category"] == category["id"] }, "carousel_type" to (category["carousel_type"] ?: "cards"),
                    )
                },
            )
        }
    }
}

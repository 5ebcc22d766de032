// Stand-in for the app's API server: the plan search of its search service (SearchAPI), on the plans of the seed.
package server

import java.text.Normalizer
import java.time.Instant

/**
 * Plans of the city whose name, venue or category holds the query, narrowed by category
 * ("whatplanfilter_id") and by a date range of epoch seconds (a session with tickets left in it),
 * then sorted; pages count from 0, as the app asks them.
 */
class SearchHandler(private val server: ApiServer) {
    init {
        server.route("POST", "plan/") { call ->
            val size = (call.field("page_size") as? Long)?.toInt()?.coerceAtLeast(1) ?: 15
            val found = search(call)
            val page = ApiServer.page(found.map { result(it) }, (call.field("page") as? Long)?.toInt() ?: 0, size, first = 0)
            mapOf(
                "next" to page["next"], "results" to page["results"], "suggestions" to emptyList<Any>(),
                "no_results_fallback" to if (found.isEmpty()) fallback(call.field("city_code") as String) else null,
                "track_id" to java.util.UUID.randomUUID().toString(),
                "experiment_tags" to emptyList<String>(),
            )
        }
    }

    private fun search(call: ApiServer.Call): List<Map<String, Any?>> {
        val query = plain(call.field("query") as? String ?: "")
        val category = call.field("whatplanfilter_id") as? String
        @Suppress("UNCHECKED_CAST")
        val dates = call.field("date_filter") as? Map<String, Any?>
        val found = server.list("plans").filter { it["city_code"] == call.field("city_code") }
            .filter { plan -> listOf(plan["name"], server.plans.place(plan)["name"], plan["category"]).any { query in plain(it as String) } }
            .filter { category == null || it["category"] == category }
            .filter { plan -> dates == null || open(plan).any { epoch(it) in (dates["start"] as Long)..((dates["end"] as? Long) ?: Long.MAX_VALUE) } }
        return when (call.field("sort_type")) {
            "price" -> found.sortedBy { (it["price"] as Number).toDouble() }
            "closest_session" -> found.sortedBy { plan -> open(plan).minOfOrNull { epoch(it) } ?: Long.MAX_VALUE }
            "rating" -> found.sortedByDescending { server.plans.rating(it).first }
            else -> found
        }
    }

    /** Nothing found: the city's plans carousel ([PlansHandler]) is offered in place of results. */
    private fun fallback(cityCode: String) = mapOf(
        "title" to "Plans in the city", "carousel_type" to "multi_column_plans",
        "url_path" to "api/4.1/cities/$cityCode/plans/", "url_params" to emptyMap<String, String>(),
    )

    /** The sessions of a plan with tickets left. */
    private fun open(plan: Map<String, Any?>) = server.plans.sessions(plan).filter { server.plans.left(it) > 0 }

    private fun epoch(session: Map<String, Any?>) = Instant.parse(session["starts_at_iso"] as String).epochSecond

    /** A plan as ItemContentDTO.SearchedPlans reads it. */
    private fun result(plan: Map<String, Any?>): Map<String, Any?> {
        val summary = server.plans.summary(plan)
        return linkedMapOf(
            "type" to "searched_plans", "id" to plan["id"], "name" to plan["name"],
            "main_place_name" to server.plans.place(plan)["name"], "cover_image_url" to plan["cover_image"],
            "city_name" to summary["city_name"], "city_code" to plan["city_code"], "rating" to (summary["rating"] as Map<*, *>)["average"],
            "price_info" to summary["price_info"],
            "next_available_session_times" to open(plan).map { it["starts_at_iso"] }.sortedBy { it as String },
            "location" to summary["location"],
        )
    }

    private fun plain(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()
}

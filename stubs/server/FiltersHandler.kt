// Stand-in for the app's API server: the filters of a city's plans (FiltersApi), from the categories of the seed.
package server

/** The "what" filters of a city are the categories that its plans have, in the seed's order; the city is named by its code. */
class FiltersHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/plans/trending/{city_id}/filters/") { call ->
            val city = call.path.getValue("city_id")
            if (server.list("cities").none { it["city_code"] == city }) ApiServer.fail(404, "City not found")
            val used = server.list("plans").filter { it["city_code"] == city }.map { it["category"] }.toSet()
            mapOf("filters" to mapOf("when" to emptyList<Any>(), "where" to emptyList<Any>(),
                "what" to server.list("categories").filter { it["id"] in used }))
        }
    }
}

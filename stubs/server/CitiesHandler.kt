// Stand-in for the app's API server: the city search of its search service (CitySelectorAPI), on the cities of the seed, the city list and the closest city (CityApi), and the user's city (UserApi.setCityForUser).
package server

import java.text.Normalizer

/** Searches cities by name or country; pages count from 0, as the app's paging source asks them. */
class CitiesHandler(private val server: ApiServer) {
    init {
        server.route("POST", "v1/city/") { call ->
            val found = search(call)
            val page = ApiServer.page(found, page(call), size(call), first = 0)
            mapOf(
                "fields" to listOf(
                    mapOf("name" to "cities", "uses_location" to (call.field("geolocation") != null),
                        "count" to found.size, "results" to page["results"])
                ),
                "has_results" to found.isNotEmpty(),
                "track_id" to java.util.UUID.randomUUID().toString(),
                "experiment_tags" to emptyList<String>(),
            )
        }
        server.route("POST", "api/4.1/users/{user_id}/cities/{city_code}/") { call ->
            val user = call.me()
            val city = server.list("cities").firstOrNull { it["city_code"] == call.path["city_code"] } ?: ApiServer.fail(404, "City not found")
            user["city_code"] = city["city_code"]
            mapOf("city" to cityOf(city))
        }
        // The cities that are not hidden, those whose name holds the search if one is given, in pages counted from 1.
        server.route("GET", "api/4.1/cities/") { call ->
            val query = plain(call.query["search"] ?: "")
            val cities = server.list("cities").filter { it["hidden"] != true && query in plain(it["city_name"] as String) }
            ApiServer.page(cities.map(::cityOf), call.query["page"]?.toInt() ?: 1, (server.db["page_size"] as Long).toInt())
        }
        server.route("GET", "api/4.3/cities/closest/") { call ->
            val lat = call.query.getValue("latitude")!!.toDouble()
            val lon = call.query.getValue("longitude")!!.toDouble()
            cityOf(server.list("cities").filter { it["hidden"] != true }.minBy { distance(it, lat, lon) })
        }
        server.route("POST", "city/") { call ->
            ApiServer.page(search(call), page(call), size(call), first = 0)
                .filterKeys { it in setOf("next", "previous", "count", "results") }
        }
    }

    private fun page(call: ApiServer.Call) = (call.field("page") as? Long)?.toInt() ?: 0

    private fun size(call: ApiServer.Call) = (call.field("page_size") as? Long)?.toInt()?.coerceAtLeast(1) ?: 15

    /**
     * Cities whose name or country holds the query, ignoring case and accents; names that start with it first, then the
     * nearest to a sent location (else top cities), or nearest first by distance.
     */
    private fun search(call: ApiServer.Call): List<Map<String, Any?>> {
        val query = plain(call.field("query") as? String ?: "")
        val found = server.list("cities").filter {
            query in plain(it["city_name"] as String) || query in plain(it["country_name"] as? String ?: "")
        }
        @Suppress("UNCHECKED_CAST")
        val center = (call.field("geolocation") as? Map<String, Any?>)?.get("center") as? Map<String, Any?>
        val near = center?.let { c -> compareBy<Map<String, Any?>> { distance(it, number(c["latitude"]), number(c["longitude"])) } }
        return if (call.field("sort_type") == "distance" && near != null) {
            found.sortedWith(near)
        } else {
            found.sortedWith(compareBy<Map<String, Any?>> { !plain(it["city_name"] as String).startsWith(query) }
                .then(near ?: compareBy { it["is_top_city"] != true }))
        }
    }

    private fun number(value: Any?) = (value as Number).toDouble()

    private fun distance(city: Map<String, Any?>, lat: Double, lon: Double): Double {
        val dLat = number(city["latitude"]) - lat
        val dLon = (number(city["longitude"]) - lon) * Math.cos(Math.toRadians(lat))
        return dLat * dLat + dLon * dLon
    }

    private fun plain(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()
}

/** A seed city as the app's City reads it. */
internal fun cityOf(city: Map<String, Any?>) = mapOf(
    "id" to city["city_id"], "code" to city["city_code"], "name" to city["city_name"], "photo" to city["thumbnail_url"],
    "latitude" to city["latitude"], "longitude" to city["longitude"], "country" to city["country_code"],
    "country_name" to city["country_name"], "locale" to city["language"],
) + listOfNotNull(city["region_abbreviation"]?.let { "region_abbreviation" to it })

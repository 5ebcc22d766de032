// Stand-in for the app's API server: plans, their sessions and availability, and the city content around them (carousels, banners, filters, stories, hashtags).
package server

import server.ApiServer.Companion.orFail

/**
 * Tickets left in a session are its capacity less those sold (bookings in [CheckoutHandler]
 * raise "sold"). The carousel and banner URLs are the ones this server hands out for a city:
 * api/4.1/cities/{city_code}/plans/, .../banners/ and .../movies/.
 */
class PlansHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/cities/{city_code}/plans/") { call ->
            val query = call.query["q"]?.lowercase()
            val plans = plansIn(call.path.getValue("city_code"))
                .filter { call.query["category"] == null || it["category"] == call.query["category"] }
                .filter { query == null || query in (it["name"] as String).lowercase() }
            val page = call.query["page"]?.toInt() ?: 1
            ApiServer.page(plans.map { summary(it) }, page, (server.db["page_size"] as Long).toInt())
        }
        server.route("GET", "api/4.1/cities/{city_code}/banners/") { call ->
            mapOf("results" to server.list("banners").filter { it["city_code"] == call.path["city_code"] }.map {
                mapOf("id" to it["id"], "title" to it["title"], "description" to it["description"],
                    "cta_text" to it["cta_text"], "action" to mapOf("type" to "plan_detail", "plan_id" to it["plan_id"]))
            })
        }
        server.route("GET", "api/4.1/cities/{city_code}/movies/") { call ->
            mapOf("results" to server.list("movies").filter { it["city_code"] == call.path["city_code"] }.map {
                mapOf("id" to it["id"], "name" to it["name"], "cover_image" to plan(it["plan_id"])["cover_image"],
                    "action" to mapOf("type" to "plan_detail", "plan_id" to it["plan_id"]), "advisory_rating" to it["advisory_rating"],
                    "runtime_minutes" to it["runtime_minutes"], "type" to "movie")
            })
        }
        server.route("GET", "api/4.1/plans/trending/{city_id}/filters/") { call ->
            val plans = plansIn(city(call.path.getValue("city_id"))["city_code"] as String)
            val dates = plans.flatMap { sessions(it) }.filter { left(it) > 0 }.map { day(it) }.distinct().sorted()
            mapOf("filters" to mapOf(
                "when" to dates.map { mapOf("id" to it, "title" to it) },
                "where" to plans.map { place(it) }.distinctBy { it["id"] }.map { mapOf("id" to it["id"].toString(), "title" to it["name"]) },
                "what" to plans.map { it["category"] as String }.distinct().map { mapOf("id" to it, "title" to it.replaceFirstChar(Char::uppercase)) },
            ))
        }
        server.route("GET", "api/4.1/cities/{city_id}/stories/") { call ->
            val city = city(call.path.getValue("city_id"))["city_id"]
            // A story's link is written as the app's web links are, a path on this server's address (m/{plan id} for a plan).
            mapOf("results" to server.list("stories").filter { it["city_id"] == city && java.time.Instant.parse(it["active_until"] as String) > java.time.Instant.now() }
                .map { it - "city_id" + ("deeplink_url" to (it["deeplink_url"] as String?)?.let { link -> java.net.URI(server.baseUrl()).resolve(link).toString() }) })
        }
        server.route("GET", "api/4.1/cities/{city_id}/hashtags/") { call ->
            val city = city(call.path.getValue("city_id"))["city_id"]
            mapOf("results" to server.list("hashtags").filter { it["city_id"] == city }.map { it - "city_id" })
        }
        server.route("GET", "api/4.2/plans/{plan_id}/similar/") { call ->
            val plan = plan(call.long("plan_id"))
            mapOf("results" to plansIn(call.query["city_code"] ?: plan["city_code"] as String)
                .filter { it["id"] != plan["id"] }
                .sortedBy { it["category"] != plan["category"] }
                .map { summary(it) })
        }
        server.route("GET", "api/4.2/plans/{plan_id}/share_info/") { call ->
            val plan = plan(call.long("plan_id"))
            mapOf("share_message" to "Join me at ${plan["name"]}", "share_url" to "${server.baseUrl()}plans/${plan["id"]}/")
        }
        server.route("GET", "recommender-api/pre_search/") { call ->
            val city = call.query.getValue("city_code")!!
            mapOf("results" to plansIn(city).map { it["category"] as String }.distinct().map {
                mapOf("type" to "categories", "id" to it, "title" to it.replaceFirstChar(Char::uppercase),
                    "url_path" to "api/4.1/cities/$city/plans/?category=$it")
            }, "tracker_id" to java.util.UUID.randomUUID().toString(), "experiment_tags" to emptyList<String>())
        }
        server.route("GET", "social-follow/api/1.0/user-generated-content/plans/{plan_id}/photos/") { call ->
            @Suppress("UNCHECKED_CAST")
            val photos = (plan(call.path["plan_id"])["user_photos"] as? List<String>).orEmpty().map { mapOf("photo_url" to server.baseUrl() + it) }
            val page = ApiServer.page(photos, call.query["page"]?.toInt() ?: 1, call.query["items_per_page"]?.toInt() ?: 10)
            mapOf("data" to mapOf("next_page" to page["next"], "user_photo_gallery" to page["results"]), "error" to null)
        }
        server.route("GET", "api/4.4/plans/{plan_id}/affiliate-codes/{code}") { call ->
            @Suppress("UNCHECKED_CAST")
            val affiliate = (plan(call.path["plan_id"])["affiliates"] as? Map<String, Map<String, Any?>>)?.get(call.path["code"])
                .orFail("Affiliate code")
            mapOf("channel_id" to affiliate["channel_id"], "affiliate" to mapOf("name" to affiliate["name"], "image_selection" to null, "image_url" to null))
        }
        // A session of the plan is its seating pool: the seat map page for the sales channel, and the seats it has left.
        server.route("GET", "api/4.2/seating_map/seating_pool/{seating_pool_id}/") { call ->
            val pool = sessions(plan(call.query["plan_id"])).firstOrNull { it["id"].toString() == call.path["seating_pool_id"] }.orFail("Seating pool")
            mapOf(
                "url" to "${server.baseUrl()}seating/${pool["id"]}/?channel=${call.query["channel"]}",
                "state" to mapOf("seats_left" to left(pool), "max_per_order" to pool["max_per_order"]),
            )
        }
        server.route("GET", "api/4.4/plans/{plan_id}/") { call -> detail(plan(call.path["plan_id"])) }
        // A locked plan opens with its passcode; any other code is refused with the API's error body.
        server.route("POST", "api/4.2/plans/{plan_id}/access-rule/validate/") { call ->
            val passcode = plan(call.path["plan_id"])["passcode"].orFail("Access rule")
            if (call.field("code") != passcode) ApiServer.fail(400, "The code is not valid")
            ApiServer.EMPTY
        }
        server.route("GET", "api/4.2/plans/{plan_id}/add_ons/") { call -> plan(call.long("plan_id"))["add_ons"] ?: emptyList<Any>() }
        server.route("GET", "api/4.2/plans/{plan_id}/place/{place_id}/availability/") { call ->
            val threshold = call.query["low_threshold"]?.toInt() ?: 10
            val from = call.query.getValue("from")!!.take(10)
            val to = call.query.getValue("to")!!.take(10)
            val byDay = sessionsAt(call).filter { day(it) in from..to }.groupBy { day(it) }
            val plan = plan(call.long("plan_id"))
            val best = byDay.filterValues { day -> day.any { left(it) > 0 } }.keys.minOrNull()
            mapOf("dates" to byDay.mapValues { (date, sessions) ->
                val left = sessions.sumOf { left(it) }
                mapOf(
                    "status" to when { left == 0 -> "sold_out"; left <= threshold -> "low"; else -> "none" },
                    "min_ticket_price" to plan["price"], "is_best_price" to (date == best),
                )
            })
        }
        server.route("GET", "api/4.2/plans/{plan_id}/place/{place_id}/sessions_for_date/{date}/") { call ->
            level(sessionsAt(call).filter { day(it) == call.path["date"] }, null)
        }
        server.route("GET", "api/4.2/plans/{plan_id}/place/{place_id}/sessions/") { call ->
            val all = sessionsAt(call).sortedBy { it["starts_at_iso"] as String }
            val date = call.query["date"] ?: return@route level(all, null)
            val days = call.query["days"]?.toLong() ?: 1
            val end = java.time.LocalDate.parse(date).plusDays(days).toString()
            val next = all.firstOrNull { day(it) >= end }?.let { mapOf("date" to day(it), "days" to days.toString()) }
            level(all.filter { day(it) >= date && day(it) < end }, next)
        }
    }

    /** The city with this id or code. */
    fun city(id: String) =
        server.list("cities").firstOrNull { it["city_id"].toString() == id || it["city_code"] == id }.orFail("City")

    private fun plansIn(cityCode: String) = server.list("plans").filter { it["city_code"] == cityCode }

    fun plan(id: Any?) = server.find("plans", id).orFail("Plan")

    @Suppress("UNCHECKED_CAST")
    fun sessions(plan: Map<String, Any?>) = plan["sessions"] as List<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    fun place(plan: Map<String, Any?>) = plan["place"] as Map<String, Any?>

    /** The session with this id (a plan's, or the one a shop's cart was sold as) and the plan it belongs to. */
    @Suppress("UNCHECKED_CAST")
    fun session(id: Any?): Pair<MutableMap<String, Any?>, MutableMap<String, Any?>> = (server.list("plans")
        .firstNotNullOfOrNull { plan -> sessions(plan).firstOrNull { it["id"].toString() == id.toString() }?.let { it to plan } }
        ?: server.list("shop_carts").map { it["session"] as MutableMap<String, Any?> }.firstOrNull { it["id"].toString() == id.toString() }
            ?.let { it to plan(it["plan_id"]) })
        .orFail("Session")

    fun left(session: Map<String, Any?>) = ((session["capacity"] as Long) - ((session["sold"] as? Long) ?: 0)).toInt()

    private fun day(session: Map<String, Any?>) = (session["starts_at_iso"] as String).take(10)

    private fun sessionsAt(call: ApiServer.Call): List<Map<String, Any?>> {
        val plan = plan(call.long("plan_id"))
        if (place(plan)["id"] != call.long("place_id")) ApiServer.fail(404, "Place not found")
        return sessions(plan)
    }

    /** A selector level of sessions, as PaginatedSelectorLevelDTO reads it. */
    private fun level(sessions: List<Map<String, Any?>>, next: Any?): Map<String, Any?> {
        val items = sessions.map { session ->
            val (_, plan) = session(session["id"])
            val left = left(session)
            val start = session["starts_at_iso"] as String
            val value = mapOf(
                "id" to session["id"], "plan_id" to plan["id"], "currency" to plan["currency"],
                "label" to start.substring(11, 16), "label_without_format" to start, "price" to plan["price"],
                "starts_at_iso" to start, "expiration_iso" to start, "has_available_tickets" to (left > 0),
                "min_num_tickets" to if (left > 0) 1 else 0, "max_num_tickets" to minOf(left.toLong(), session["max_per_order"] as Long),
                "last_tickets" to (left in 1..5), "places" to listOf(place(plan)["id"]), "item_type" to "session",
            )
            val item = mapOf("default_label" to value["label"], "level" to null, "value" to value, "session_selector_group_hash" to null)
            // A plan sold on a free seat map ("free_selection_map") offers each session as a time whose map's seating pool is the session.
            if (plan["free_selection_map"] != true) item else mapOf("default_label" to value["label"], "session_selector_group_hash" to null,
                "value" to mapOf("from" to start, "to" to start, "free_selection_map" to mapOf("seating_pool_id" to session["id"].toString())),
                "level" to mapOf("type" to "session", "session_selector_group_hash" to null, "items" to listOf(item)))
        }
        val type = if (items.any { it["level"] != null }) "time" else "session"
        return mapOf("next" to next, "level" to mapOf("type" to type, "session_selector_group_hash" to null, "items" to items), "add_ons" to null)
    }

    /** A plan as PlanDetailDTO reads it: its venue, photos, video, price, the rating of its reviews and the sessions that are left. */
    private fun detail(plan: Map<String, Any?>): Map<String, Any?> {
        val all = sessions(plan).sortedBy { it["starts_at_iso"] as String }
        val open = all.filter { left(it) > 0 }
        val next = open.firstOrNull()
        val venue = place(plan)
        val price = plan["price"] as Number
        @Suppress("UNCHECKED_CAST")
        val photos = (plan["photos"] as? List<String>).orEmpty().map { server.baseUrl() + it }
        val (average, count) = rating(plan)
        return linkedMapOf(
            "id" to plan["id"], "name" to plan["name"], "category" to plan["category"], "description" to (plan["description"] ?: ""),
            "type" to "normal", "youtube_id" to plan["youtube_id"], "is_timeless" to false, "is_urgent" to (next != null && left(next) <= 5),
            "is_3ds_required" to false, "rating" to mapOf("is_hidden" to (count == 0), "num_ratings" to count, "average" to average),
            "base_locale" to plan["locale"], "gallery" to photos, "is_multiple_sessions" to (open.size > 1),
            "price_info" to mapOf("type" to if (price.toDouble() == 0.0) "free" else "from", "currency" to plan["currency"], "amount" to price),
            "last_active_session_date" to open.lastOrNull()?.get("starts_at_iso"),
            "first_session_date" to all.firstOrNull()?.get("starts_at_iso"), "last_session_date" to all.lastOrNull()?.get("starts_at_iso"),
            "session_selector_type" to if (plan["free_selection_map"] == true) "free-selection-map" else "calendar", "access_rules" to emptyList<Any>(), "is_calendar_selector" to (open.size > 1),
            "translation_languages" to emptyList<String>(), "has_add_ons" to ((plan["add_ons"] as? List<*>)?.isNotEmpty() == true),
            "selector_settings" to mapOf("type" to "single", "view_configuration" to "vertical"),
            "presentation_settings" to mapOf("show_place_preview" to true, "banners" to emptyList<Any>(), "show_loyalty_points_disclaimer" to false),
            "places" to listOf(mapOf("id" to venue["id"], "name" to venue["name"], "address" to venue["address"], "is_hidden" to false,
                "latitude" to venue["latitude"], "longitude" to venue["longitude"], "locale" to plan["locale"], "metro_stations" to emptyList<Any>())),
            "default_session" to next?.let {
                mapOf("id" to it["id"], "currency" to plan["currency"], "place_id" to venue["id"], "starts_at_iso" to it["starts_at_iso"],
                    "expiration_iso" to it["starts_at_iso"], "price" to price, "max_num_tickets" to minOf(left(it).toLong(), it["max_per_order"] as Long))
            },
        )
    }

    /** The average rating of the plan's reviews (0 when it has none) and their count. */
    fun rating(plan: Map<String, Any?>): Pair<Double, Int> {
        val ratings = server.list("reviews").filter { it["plan_id"] == plan["id"] }.map { (it["rating"] as Long).toDouble() }
        return (ratings.average().takeIf { ratings.isNotEmpty() } ?: 0.0) to ratings.size
    }

    /** A plan as PlanSummaryDTO reads it: the price, the rating of its reviews, the next session with tickets left, and the venue. */
    fun summary(plan: Map<String, Any?>): Map<String, Any?> {
        val open = sessions(plan).filter { left(it) > 0 }.minByOrNull { it["starts_at_iso"] as String }
        val price = plan["price"] as Number
        val (average, count) = rating(plan)
        return linkedMapOf(
            "id" to plan["id"], "name" to plan["name"], "cover_image" to plan["cover_image"], "top_x_apps_cover_image" to null,
            "custom_label" to null, "locale" to plan["locale"],
            "price_info" to mapOf("type" to if (price.toDouble() == 0.0) "free" else "from", "currency" to plan["currency"],
                "amount" to price, "hide" to false),
            "rating" to mapOf("average" to average, "num_ratings" to count.toString(), "hide" to (count == 0)),
            "show_is_new_label" to false, "video_preview_cover" to null,
            "next_session_date" to open?.get("starts_at_iso"),
            "city_name" to city(plan["city_code"] as String)["city_name"],
            "has_available_tickets" to (open != null), "is_giveaway" to false,
            "location" to mapOf("type" to "venue", "name" to place(plan)["name"], "has_multiple_venues" to false, "is_hidden" to false),
            "action" to mapOf("type" to "plan_detail", "plan_id" to plan["id"]),
        )
    }
}

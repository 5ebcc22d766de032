// Stand-in for the app's API server: the shops of plans (packs of food, drinks and the like, ShopApi), the carts of packs posted to them, and the plan of a session (PlanApi.getPlanBySessionId) that the shop looks up for the booking.
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/**
 * A shop sells the packs of its catalog at the place of its plan. Each pack posted is one unit,
 * its options taken from the options of the pack's variants, at most one per repetition; options
 * run out as carts take them. A posted cart becomes a session of the shop's plan, at the start of
 * the plan's next session with tickets left, for one order priced at the packs' total.
 */
class ShopHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.2/shop/{shop_id}/") { call ->
            val shop = server.find("shops", call.path["shop_id"]).orFail("Shop")
            val plan = server.plans.plan(shop["plan_id"])
            val place = server.plans.place(plan)
            val city = server.list("cities").first { it["city_code"] == plan["city_code"] }
            shop + mapOf("place" to mapOf("id" to place["id"], "name" to place["name"], "city" to mapOf(
                "id" to city["city_id"], "currency" to plan["currency"], "locale" to plan["locale"],
                "country" to city["country_code"], "code" to city["city_code"],
            )))
        }
        server.route("POST", "api/4.1/st_cart/") { call ->
            val user = call.user()
            val posted = (call.field("packs") as? List<*>).orEmpty().map { it as Map<*, *> }
            if (posted.isEmpty()) fail(400, "The cart holds no packs")
            val shop = server.list("shops").firstOrNull { shop -> packs(shop).any { it["sku"] == posted.first()["sku"] } }
                .orFail("Pack")
            val catalog = shop["catalog"] as Map<*, *>
            val options = (catalog["options"] as List<*>).map { it as MutableMap<String, Any?> }
            val taken = mutableMapOf<Long, Long>()
            posted.groupBy { it["sku"] }.forEach { (sku, units) ->
                val pack = packs(shop).firstOrNull { it["sku"] == sku } ?: fail(400, "$sku is not sold in this shop")
                if (units.size > pack["max_purchase_count"] as Long) fail(400, "${pack["title"]} can be bought at most ${pack["max_purchase_count"]} times")
                val variants = (pack["variants"] as List<*>).map { it as Map<*, *> }
                val allowed = variants.flatMap { v -> variant(catalog, v["variant"]) }.toSet()
                units.forEach { unit ->
                    val chosen = (unit["options"] as List<*>).map { it as Map<*, *> }
                    if (chosen.any { it["id"] !in allowed }) fail(400, "${pack["title"]} has no such option")
                    if (chosen.sumOf { it["quantity"] as Long } > variants.sumOf { it["repetition"] as Long }) fail(400, "Too many options for ${pack["title"]}")
                    chosen.forEach { taken[it["id"] as Long] = (taken[it["id"] as Long] ?: 0) + (it["quantity"] as Long) }
                }
            }
            taken.forEach { (id, quantity) ->
                val option = options.first { it["id"] == id }
                if ((option["availability"] as Long) < quantity) fail(409, "${option["name"]} is sold out")
            }
            taken.forEach { (id, quantity) -> options.first { it["id"] == id }.let { it["availability"] = (it["availability"] as Long) - quantity } }
            val plan = server.plans.plan(shop["plan_id"])
            val next = server.plans.sessions(plan).filter { server.plans.left(it) > 0 }.minByOrNull { it["starts_at_iso"] as String }
                ?: fail(409, "The plan has no sessions left")
            val total = posted.sumOf { unit -> (packs(shop).first { it["sku"] == unit["sku"] }["price"] as Number).toDouble() }
            val session = mutableMapOf<String, Any?>(
                "id" to server.newId(), "plan_id" to plan["id"], "currency" to plan["currency"], "label" to shop["name"],
                "label_without_format" to shop["name"], "price" to total, "starts_at_iso" to next["starts_at_iso"],
                "expiration_iso" to next["starts_at_iso"], "has_available_tickets" to true, "min_num_tickets" to 1, "max_num_tickets" to 1, "capacity" to 1L, "max_per_order" to 1L,
                "places" to listOf(server.plans.place(plan)["id"]), "item_type" to "shop",
            )
            server.list("shop_carts") += mutableMapOf("user_id" to user["id"], "shop_id" to shop["id"], "packs" to posted, "session" to session)
            mapOf("session" to session)
        }
        server.route("GET", "api/4.1/sessions/{session_id}/") { call ->
            val id = call.path["session_id"]
            val plan = server.list("shop_carts").map { it["session"] as Map<*, *> }.firstOrNull { it["id"].toString() == id }
                ?.let { server.plans.plan(it["plan_id"]) } ?: server.plans.session(id).second
            plan(plan, call)
        }
    }

    private fun packs(shop: Map<String, Any?>) =
        ((shop["catalog"] as Map<*, *>)["categories"] as List<*>).flatMap { (it as Map<*, *>)["packs"] as List<*> }.map { it as Map<*, *> }

    private fun variant(catalog: Map<*, *>, id: Any?) =
        (catalog["variants"] as List<*>).map { it as Map<*, *> }.first { it["id"] == id }["options"] as List<*>

    /** A plan as PlanDTO reads it. */
    private fun plan(plan: Map<String, Any?>, call: ApiServer.Call): Map<String, Any?> {
        val open = server.plans.sessions(plan).filter { server.plans.left(it) > 0 }.sortedBy { it["starts_at_iso"] as String }
        val place = server.plans.place(plan)
        val price = plan["price"] as Number
        @Suppress("UNCHECKED_CAST")
        val favorites = server.find("users", call.userId)?.get("favorites") as? List<Any?>
        return linkedMapOf(
            "id" to plan["id"], "category" to plan["category"], "description" to (plan["description"] ?: ""), "cover_image" to plan["cover_image"],
            "name" to plan["name"], "is_giveaway" to false, "multiple_sessions" to (open.size > 1),
            "places" to listOf(mapOf("id" to place["id"], "name" to place["name"], "address" to place["address"], "latitude" to place["latitude"],
                "longitude" to place["longitude"], "locale" to plan["locale"], "currency" to plan["currency"], "city" to null)),
            "price_info" to mapOf("type" to if (price.toDouble() == 0.0) "free" else "from", "currency" to plan["currency"], "amount" to price),
            "is_favorite" to (favorites?.contains(plan["id"]) == true), "calendar_selector" to (open.size > 1),
            "session_selector_type" to "calendar", "has_add_ons" to ((plan["add_ons"] as? List<*>)?.isNotEmpty() == true),
            "last_active_session_date" to open.lastOrNull()?.get("starts_at_iso"), "locale" to plan["locale"],
        )
    }
}

// Stand-in for the app's API server: the user's loyalty status, points and their redeeming (LoyaltyApi), and vouchers and their discounts on a cart (VouchersApi).
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/**
 * The level follows the user's points; a booking earns a point for each unit of currency paid. A voucher code is
 * redeemed once per user and then listed among the user's vouchers. One discount at a time is applied to a cart
 * (its "discount"): one of the user's vouchers in the plan's currency, with uses left, or points of a redemption
 * step of "loyalty_rules" on a cart that reaches its threshold; the booking spends them.
 */
class AccountHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/loyalty/status/") { call ->
            val points = call.user()["loyalty_points"] as Long
            val levels = server.list("loyalty_levels")
            val level = server.level(points)
            val name = level["name"] as String
            mapOf(
                "status" to mapOf(
                    "id" to name.lowercase(), "title" to name, "name" to name, "level_icon" to "",
                    "number_of_levels" to levels.size, "coupon_data" to null, "loyalty_points" to mapOf("points" to points),
                    "level_info_icon" to "", "level_info_title" to name, "demotion_date" to "",
                    "demotion_warning_threshold" to level["min"], "color" to level["color"],
                ),
                "instructions_url" to "${server.baseUrl()}loyalty/club/", "faq" to mapOf("url" to "${server.baseUrl()}loyalty/faq/"),
            )
        }
        // The page about the club that the loyalty status links to: its levels, and what points are earned and redeemed for.
        server.route("GET", "loyalty/club/") {
            ApiServer.Page(
                "<html><head><title>About the club</title></head><body><h1>About the club</h1>" +
                    "<p>Each booking earns a point for every unit of currency paid.</p><ul>${levels()}</ul>" +
                    "<p>Points are redeemed on a booking of at least ${rules()["threshold"]}:</p><ul>${steps()}</ul></body></html>",
            )
        }
        // The loyalty FAQ page that the loyalty status links to: the same rules, as questions and their answers.
        server.route("GET", "loyalty/faq/") {
            ApiServer.Page(
                "<html><head><title>Loyalty FAQ</title></head><body><h1>Frequently asked questions</h1>" +
                    "<h2>How do I earn points?</h2><p>Each booking earns a point for every unit of currency paid.</p>" +
                    "<h2>How do I spend them?</h2><p>On a booking of at least ${rules()["threshold"]}:</p><ul>${steps()}</ul>" +
                    "<h2>How do I reach the next level?</h2><ul>${levels()}</ul></body></html>",
            )
        }
        server.route("GET", "api/4.3/plans/{plan_id}/loyalty/points_calculation_info/") { call ->
            val plan = server.plans.plan(call.path["plan_id"])
            if (plan["city_code"] != server.plans.city(call.query.getValue("city")!!)["city_code"]) fail(404, "The plan is not in this city")
            server.list("loyalty_levels").firstOrNull { (it["name"] as String).equals(call.query["loyalty_level"], true) }.orFail("Loyalty level")
            val rules = rules()
            mapOf(
                "threshold" to mapOf("amount" to rules["threshold"], "currency" to plan["currency"]),
                "points_collection" to mapOf("multiplier" to 1.0, "earning_interval" to 1.0),
                "points_redemption" to mapOf("steps" to rules["steps"]),
            )
        }
        server.route("GET", "api/4.2/loyalty/cart/{cart_id}/benefit_preview/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val spent = (cart["discount"] as? Map<*, *>)?.get("points") as? Long ?: 0
            val earned = server.amount(cart).toLong()
            mapOf(
                "loyalty_type" to "points", "title" to "You earn $earned points", "level_icon" to "",
                "remaining_points_after_discount" to (call.user()["loyalty_points"] as Long) - spent, "points_earned" to earned,
            )
        }
        server.route("GET", "api/4.3/vouchers/") { call -> mapOf("available_vouchers" to vouchers(call)) }
        server.route("GET", "api/4.3/vouchers/cart/{cart_id}/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            mapOf("available_vouchers" to vouchers(call).filter { usable(call, it, cart) })
        }
        server.route("GET", "api/4.3/vouchers/cart/{cart_id}/recommend/") { call ->
            val best = best(call, server.unbookedCart(call, call.path["cart_id"]))
            mapOf("recommended_voucher" to best, "auto_apply" to (best != null))
        }
        // A voucher code, or none for the best usable voucher, or loyalty points; the answer is the cart's new total.
        server.route("POST", "api/4.2/vouchers/cart/{cart_id}/apply/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            cart.remove("discount")
            val full = server.amount(cart)
            val points = call.field("loyalty_points") as? Long
            val discount = if (points != null) {
                val step = (rules()["steps"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["points"] == points }
                    ?: fail(400, "These points can't be redeemed")
                if (points > call.user()["loyalty_points"] as Long) fail(400, "There are not enough points")
                if (full < (rules()["threshold"] as Number).toDouble()) fail(400, "The cart is under the threshold for points")
                mapOf("points" to points, "amount" to minOf((step["discount"] as Number).toDouble(), full), "title" to "$points points", "benefit" to "loyalty_points")
            } else {
                val code = call.field("voucher_code") as? String
                val voucher = if (code == null) best(call, cart) else vouchers(call).firstOrNull { it["code"] == code }.orFail("Voucher")
                    .also { if (!usable(call, it, cart)) fail(400, "The voucher can't be applied to this cart") }
                voucher?.let { mapOf("code" to it["code"], "amount" to minOf((it["quantity"] as Number).toDouble(), full), "title" to it["title"], "benefit" to "voucher") }
            }
            discount?.let { cart["discount"] = it }
            mapOf("total" to server.amount(cart), "coupon_title" to discount?.get("title"), "benefit" to discount?.get("benefit"), "coupon_discount" to discount?.get("amount"))
        }
        server.route("POST", "api/4.3/vouchers/referral/sms_invitation/") { call ->
            invite(call.user(), "referral_invited", call)
            ApiServer.EMPTY
        }
        server.route("POST", "api/4.3/vouchers/{voucher_code}/redeem/") { call ->
            val code = call.path.getValue("voucher_code")
            val voucher = server.list("voucher_codes").firstOrNull { it["code"] == code }.orFail("Voucher")
            val user = call.user()
            val owned = vouchers(call)
            if (owned.any { it["code"] == code }) fail(400, "The voucher was already redeemed")
            server.list("user_vouchers") += mutableMapOf("user_id" to user["id"], "code" to code)
            mapOf("voucher" to voucher)
        }
        server.route("GET", "api/4.3/users/{user_id}/vouchers/referral/") { call ->
            val user = server.find("users", call.path.getValue("user_id")).orFail("User")
            mapOf(
                "code" to "REF${user["id"]}", "description" to "Invite a friend to ${user["first_name"]}'s plans",
                "share_url" to "https://example.com/referral/REF${user["id"]}", "share_message" to "Use REF${user["id"]}",
                "quantity" to 5.0, "currency" to "EUR",
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rules() = server.db["loyalty_rules"] as Map<String, Any?>

    /** The seed's levels and the rules' redemption steps, as items of a page's list. */
    private fun levels() = server.list("loyalty_levels").joinToString("") { "<li>${it["name"]}: from ${it["min"]} points</li>" }

    private fun steps() = (rules()["steps"] as List<*>).map { it as Map<*, *> }.joinToString("") { "<li>${it["points"]} points take ${it["discount"]} off</li>" }

    /** Whether [voucher] can be applied to [cart]: in its plan's currency, with uses left. */
    private fun usable(call: ApiServer.Call, voucher: Map<String, Any?>, cart: Map<String, Any?>): Boolean {
        val uses = server.list("user_vouchers").first { it["user_id"] == call.user()["id"] && it["code"] == voucher["code"] }["uses"] as? Long ?: 0
        return voucher["can_apply"] == true && voucher["currency"] == server.plans.session(cart["session_id"]).second["currency"] &&
            (voucher["max_uses"] == 0L || uses < voucher["max_uses"] as Long)
    }

    /** The usable voucher that takes most off [cart]. */
    private fun best(call: ApiServer.Call, cart: Map<String, Any?>) =
        vouchers(call).filter { usable(call, it, cart) }.maxByOrNull { (it["quantity"] as Number).toDouble() }

    private fun vouchers(call: ApiServer.Call): List<Map<String, Any?>> {
        val user = call.user()
        val codes = server.list("user_vouchers").filter { it["user_id"] == user["id"] }.map { it["code"] }
        return server.list("voucher_codes").filter { it["code"] in codes }
    }
}

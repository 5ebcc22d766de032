// Stand-in for the app's API server: the user's loyalty status (LoyaltyApi) and vouchers (VouchersApi).
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/** The level follows the user's points; a voucher code is redeemed once per user and then listed among the user's vouchers. */
class AccountHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/loyalty/status/") { call ->
            val points = call.user()["loyalty_points"] as Long
            val levels = server.list("loyalty_levels")
            val level = levels.last { (it["min"] as Long) <= points }
            val name = level["name"] as String
            mapOf(
                "status" to mapOf(
                    "id" to name.lowercase(), "title" to name, "name" to name, "level_icon" to "",
                    "number_of_levels" to levels.size, "coupon_data" to null, "loyalty_points" to mapOf("points" to points),
                    "level_info_icon" to "", "level_info_title" to name, "demotion_date" to "",
                    "demotion_warning_threshold" to level["min"], "color" to level["color"],
                ),
                "instructions_url" to "", "faq" to null,
            )
        }
        server.route("GET", "api/4.3/vouchers/") { call -> mapOf("available_vouchers" to vouchers(call)) }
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

    private fun vouchers(call: ApiServer.Call): List<Map<String, Any?>> {
        val user = call.user()
        val codes = server.list("user_vouchers").filter { it["user_id"] == user["id"] }.map { it["code"] }
        return server.list("voucher_codes").filter { it["code"] in codes }
    }
}

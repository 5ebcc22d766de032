// Stand-in for the app's API server: the carts of the purchase flow (PurchaseFlowApi): created for a session's tickets, priced when prepared for booking (with the points the user may redeem on it), their booking questions answered, and discarded; free sessions attended.
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/** A cart holds the tickets of one session; preparing it prices them at the plan's price. */
class CartHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/cart/") { call ->
            val user = call.user()
            val item = (call.field("sessions") as? List<*>)?.singleOrNull() as? Map<*, *>
                ?: fail(400, "A cart holds the tickets of one session")
            val (session, _) = server.plans.session(item["session_id"])
            val quantity = item["ticket_number"] as Long
            if (quantity < 1 || quantity > (session["max_per_order"] as Long)) fail(400, "That number of tickets can't be bought at once")
            if (server.plans.left(session) < quantity) fail(409, "There are not enough tickets left")
            val cart = mutableMapOf<String, Any?>(
                "id" to "cart-${server.newId()}", "user_id" to user["id"], "session_id" to session["id"], "quantity" to quantity,
                "channel" to call.field("channel"), "created_at" to ApiServer.iso(),
            )
            server.list("carts") += cart
            mapOf("cart_id" to cart["id"])
        }
        server.route("POST", "api/4.2/book/prepare/") { call ->
            val cart = server.unbookedCart(call, call.field("cart_id"))
            val (session, plan) = server.plans.session(cart["session_id"])
            val quantity = cart["quantity"] as Long
            // A shop's cart is sold as a session priced at its packs' total.
            val price = ((session["price"] ?: plan["price"]) as Number).toDouble()
            val start = session["starts_at_iso"] as String
            val city = server.list("cities").first { it["city_code"] == plan["city_code"] }
            // The taxes the plan's price includes (its "taxes", each a rate of the tax base), if it names any.
            val taxes = (plan["taxes"] as? List<*>)?.map { it as Map<*, *> }
            val taxBase = taxes?.let { price * quantity / (1 + it.sumOf { tax -> (tax["rate"] as Number).toDouble() }) }
            mapOf(
                "total_tax_base" to taxBase,
                "tax_items" to taxes?.map { mapOf("tax_name" to it["name"], "tax_amount" to taxBase!! * (it["rate"] as Number).toDouble()) },
                "cart_id" to cart["id"], "has_booking_questions" to (plan["booking_questions"] as? List<*>).orEmpty().isNotEmpty(),
                "created_at" to (cart["created_at"] ?: ApiServer.iso()), "prepared_at" to ApiServer.iso(),
                "total" to price * quantity, "currency" to plan["currency"],
                "session_items" to listOf(mapOf(
                    "session_id" to session["id"], "ticket_number" to quantity, "ticket_price" to price,
                    "total_ticket_price" to price * quantity, "currency" to plan["currency"], "surcharge_per_ticket" to 0.0,
                    "label" to start.substring(11, 16),
                )),
                // The user's points and the "loyalty_rules" steps, each applicable when the points suffice and the cart reaches the threshold.
                "loyalty" to (server.db["loyalty_rules"] as Map<*, *>).let { rules ->
                    val points = call.user()["loyalty_points"] as Long
                    mapOf("points" to mapOf("available" to points, "steps" to (rules["steps"] as List<*>).map { it as Map<*, *> }.map {
                        mapOf("points" to it["points"], "discount" to it["discount"], "currency" to plan["currency"],
                            "is_applicable" to (price * quantity >= (rules["threshold"] as Number).toDouble() && points >= it["points"] as Long))
                    }))
                },
                // What the plan asks a buyer to confirm before paying, if anything.
                "user_confirmation_messages" to plan["user_confirmation_messages"],
                // A plan sold by assigned seat ("assigned_seating") has its seats picked on the seat map of the cart's session.
                "seating_selector_map" to if (plan["assigned_seating"] != true) null else mapOf(
                    "url" to "${server.baseUrl()}seating/${session["id"]}/",
                    "state" to mapOf("seats_left" to server.plans.left(session), "max_per_order" to session["max_per_order"]),
                ),
                // The app reads both labels as the session's date-time with its offset.
                "sessions_labels_info" to listOf(mapOf("type" to "date", "value" to start), mapOf("type" to "time", "value" to start)),
                "plan_extra_data" to mapOf(
                    "country" to city["country_code"], "city_code" to plan["city_code"], "partner_id" to (plan["partner_id"] ?: 0L),
                    "presentation_settings" to ApiServer.EMPTY,
                ),
            )
        }
        // Attending a free session books its tickets at once, with no cart: a ticket and its order, as a booking makes them.
        server.route("POST", "api/4.1/sessions/{session_id}/attend/") { call ->
            val user = call.user()
            val (session, plan) = server.plans.session(call.path["session_id"])
            val quantity = call.field("ticket_number") as Long
            if ((plan["price"] as Number).toDouble() > 0) fail(402, "The tickets of this session must be paid")
            if (quantity < 1 || server.plans.left(session) < quantity) fail(409, "There are not enough tickets left")
            session["sold"] = ((session["sold"] as? Long) ?: 0) + quantity
            val ticket = mutableMapOf<String, Any?>(
                "id" to server.newId(), "user_id" to user["id"], "session_id" to session["id"], "num_tickets" to quantity,
                "validated_count" to 0L, "is_exchangeable" to false, "is_transferable" to true, "order_id" to server.newId(),
                "codes" to emptyList<Any>(),
            )
            server.list("tickets") += ticket
            mapOf("ticket_id" to ticket["id"], "order_id" to ticket["order_id"])
        }
        // The plan's booking questions, each with the answer given for this cart, if any.
        server.route("GET", "api/4.2/cart/{cart_id}/booking_questions/questions/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val (_, plan) = server.plans.session(cart["session_id"])
            val answers = cart["answers"] as? Map<*, *> ?: ApiServer.EMPTY
            (plan["booking_questions"] as? List<*>).orEmpty().map { (it as Map<*, *>) + ("answer" to answers[it["question_id"]]) }
        }
        // Answers for the order are kept on the cart; a required question left blank is refused.
        server.route("POST", "api/4.2/cart/{cart_id}/booking_questions/answers/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val (_, plan) = server.plans.session(cart["session_id"])
            cart["answers"] = checkedAnswers(call, (plan["booking_questions"] as? List<*>).orEmpty().map { it as Map<*, *> })
            mapOf("answers_group_id" to "answers-${cart["id"]}")
        }
        server.route("POST", "api/4.2/cart/{cart_id}/discard/") { call ->
            server.list("carts").remove(server.unbookedCart(call, call.path["cart_id"]))
            ApiServer.EMPTY
        }
    }
}

/** The answers a call gives per order, blanks left out; a required one of [questions] left blank is refused. */
internal fun checkedAnswers(call: ApiServer.Call, questions: List<Map<*, *>>): Map<Any?, List<Any?>> {
    val answers = (call.field("answers_per_order") as? List<*>).orEmpty().map { it as Map<*, *> }
        .associate { it["question_id"] to (it["answer"] as List<*>).filter { v -> v.toString().isNotBlank() } }
    questions.filter { it["optional"] != true && answers[it["question_id"]].isNullOrEmpty() }
        .forEach { fail(400, "${it["label"]} must be answered") }
    return answers
}

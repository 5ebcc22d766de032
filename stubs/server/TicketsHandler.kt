// Stand-in for the app's API server: the signed-in user's tickets, their validation, exchange, games and transfers to other users.
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/**
 * A transfer moves tickets from the sender's ticket into a new ticket of the recipient, either
 * at once to a friend or through an intent (a link, also sent by SMS) that another user claims.
 */
class TicketsHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/users/{user_id}/tickets/") { call ->
            val user = call.me()
            val tickets = server.list("tickets").filter { it["user_id"] == user["id"] }.sortedByDescending { it["id"] as Long }
            // The ticket list reads "page" as the page to load next, -1 once the last page is served.
            ApiServer.page(tickets.map { dto(it) }, call.query["page"]?.toInt() ?: 1, (server.db["page_size"] as Long).toInt())
                .let { it + ("page" to (it["next"] ?: -1)) }
        }
        server.route("GET", "api/4.3/tickets/{ticket_id}/") { call -> dto(own(call)) }
        server.route("PUT", "api/4.3/tickets/{ticket_id}/validate/{num_tickets}/") { call ->
            val ticket = own(call)
            val count = call.long("num_tickets")
            if (ticket["status"] == 2L || count < 1 || count > remaining(ticket)) fail(400, "These tickets can't be validated")
            ticket["validated_count"] = (ticket["validated_count"] as Long) + count
            dto(ticket)
        }
        server.route("POST", "api/4.2/tickets/{ticket_id}/exchange/") { call ->
            val ticket = own(call)
            if (ticket["is_exchangeable"] != true || ticket["validated_count"] != 0L) fail(400, "This ticket can't be exchanged")
            ticket["status"] = 2L
            ticket["is_exchangeable"] = false
            ApiServer.EMPTY
        }
        server.route("GET", "api/4.2/tickets/{ticket_id}/manage-season-pass") { call ->
            val ticket = own(call)
            if (ticket["status"] == 2L) fail(400, "This ticket has no season pass to manage")
            mapOf("url" to "${server.baseUrl()}season-pass/${ticket["id"]}/")
        }
        server.route("GET", "/games/api/1.0/tickets/{ticketId}/game-info/") { call ->
            val ticket = server.find("tickets", call.path["ticketId"]).orFail("Ticket")
            val plan = server.plans.session(ticket["session_id"]).second
            @Suppress("UNCHECKED_CAST")
            val game = (plan["game"] as? Map<String, Any?>).orFail("Game")
            game + ("url" to "${server.baseUrl()}games/${ticket["id"]}/")
        }
        server.route("POST", "api/4.2/tickets/{ticket_id}/transfer-intents/") { call ->
            val ticket = own(call)
            val count = call.field("number_of_tickets") as Long
            if (count < 1 || count > transferable(ticket)) fail(400, "Not enough tickets to transfer")
            val id = "ti-${server.newId()}"
            server.list("transfer_intents") += mutableMapOf("id" to id, "ticket_id" to ticket["id"], "count" to count, "claimed" to false)
            mapOf("id" to id, "link" to "${server.baseUrl()}transfer/$id/")
        }
        server.route("POST", "api/4.2/transfer-intents/{transfer_intent_id}/sms/") { call ->
            val intent = intent(call)
            val phone = (call.field("phone_number") as? String)?.filter { it.isDigit() || it == '+' }
            if (phone.isNullOrEmpty() || own(intent["ticket_id"], call) == null) fail(400, "Invalid phone number")
            intent["sms_to"] = phone
            ApiServer.EMPTY
        }
        server.route("POST", "api/4.2/transfer-intents/{transfer_intent_id}/claim/") { call ->
            val intent = intent(call)
            val ticket = server.find("tickets", intent["ticket_id"])!!
            val user = call.user()
            if (ticket["user_id"] == user["id"]) fail(400, "You can't claim your own tickets")
            intent["claimed"] = true
            val moved = move(ticket, intent["count"] as Long, user["id"] as Long)
            mapOf("ticket" to moved["id"], "ticket_transfer_id" to intent["id"])
        }
        server.route("POST", "api/4.2/ticket-transfers/") { call ->
            val ticket = own(call.field("ticket_id"), call).orFail("Ticket")
            val count = call.field("ticket_count_to_transfer") as Long
            val recipient = server.find("users", call.field("user_recipient_id")).orFail("User")
            if (recipient["id"] == ticket["user_id"]) fail(400, "You can't transfer tickets to yourself")
            if (count < 1 || count > transferable(ticket)) fail(400, "Not enough tickets to transfer")
            move(ticket, count, recipient["id"] as Long)
            mapOf("id" to "tt-${server.newId()}")
        }
    }

    private fun intent(call: ApiServer.Call) =
        server.list("transfer_intents").firstOrNull { it["id"] == call.path["transfer_intent_id"] && it["claimed"] == false }
            .orFail("Transfer")

    private fun own(call: ApiServer.Call) = own(call.path["ticket_id"], call).orFail("Ticket")

    private fun own(id: Any?, call: ApiServer.Call) =
        server.find("tickets", id)?.takeIf { it["user_id"] == call.user()["id"] }

    private fun remaining(ticket: Map<String, Any?>) = (ticket["num_tickets"] as Long) - (ticket["validated_count"] as Long)

    /** Tickets not used and not promised to an open transfer intent. */
    private fun transferable(ticket: Map<String, Any?>): Long =
        if (ticket["is_transferable"] != true || ticket["status"] == 2L) 0
        else remaining(ticket) - server.list("transfer_intents")
            .filter { it["ticket_id"] == ticket["id"] && it["claimed"] == false }.sumOf { it["count"] as Long }

    private fun move(ticket: MutableMap<String, Any?>, count: Long, to: Long): Map<String, Any?> {
        ticket["num_tickets"] = (ticket["num_tickets"] as Long) - count
        if (ticket["num_tickets"] == 0L) ticket["is_transferred"] = true
        val id = server.newId()
        val city = server.plans.session(ticket["session_id"]).second["city_code"]
        // The moved ticket's codes are its own: one for each of the sender's, named by its city, its id and their place.
        val codes = (ticket["codes"] as List<*>).mapIndexed { i, code -> (code as Map<*, *>) + ("code" to "$city-$id-${i + 1}") }
        val moved = ticket.toMutableMap().apply {
            putAll(mapOf("id" to id, "user_id" to to, "num_tickets" to count, "validated_count" to 0L, "is_transferred" to false, "codes" to codes))
        }
        server.list("tickets") += moved
        return moved
    }

    /** A ticket as TicketDTO reads it, with its plan, session and place, and the seed ticket's validation method (a QR code unless it names one) and release condition. */
    private fun dto(ticket: Map<String, Any?>): Map<String, Any?> {
        val (session, plan) = server.plans.session(ticket["session_id"])
        val place = server.plans.place(plan)
        val start = session["starts_at_iso"] as String
        val status = ticket["status"] ?: 1L
        return linkedMapOf(
            "id" to ticket["id"], "ticket_price" to plan["price"], "num_tickets" to ticket["num_tickets"],
            "timestamp" to ticket["id"], "discount_applied" to 0.0, "codes" to ticket["codes"],
            "can_validate" to (status == 1L && remaining(ticket) > 0), "validated_count" to ticket["validated_count"],
            "plan_name" to plan["name"], "starts_at_iso" to start,
            "ends_at_iso" to ApiServer.iso(java.time.Instant.parse(start).plusSeconds(7200)),
            "status" to status, "plan_id" to plan["id"], "session_id" to session["id"].toString(),
            "place" to place + mapOf("currency" to plan["currency"], "locale" to plan["locale"], "city" to null),
            "plan_cover_image" to plan["cover_image"], "place_name" to place["name"], "validation_method" to (ticket["validation_method"] ?: "qr_code"),
            "is_exchangeable" to ticket["is_exchangeable"], "is_transferable" to ticket["is_transferable"],
            "number_of_available_tickets_to_transfer" to transferable(ticket), "ticket_type" to "session_ticket",
            "order_id" to ticket["order_id"], "add_on_items" to emptyList<Any>(), "is_transferred" to (ticket["is_transferred"] ?: false),
            "release_condition" to ticket["release_condition"],
        )
    }
}

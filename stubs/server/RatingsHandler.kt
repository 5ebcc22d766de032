// Stand-in for the app's API server: the post-plan rating (which attended plan to rate next, and the rating sent for it).
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail
import java.time.Instant

/**
 * A ticket asks for a rating once its session has started and until its owner rates it; the
 * newest such session comes first. A rating of 0 (the user closed the prompt) only ends the asking;
 * one from 1 to 5 is also kept as a review of the ticket's plan.
 */
class RatingsHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.1/tickets/should-rate/") { call ->
            val now = Instant.now()
            val rated = server.list("rated_tickets").map { it["ticket_id"] }.toSet()
            val ticket = server.list("tickets")
                .filter { it["user_id"] == call.user()["id"] && it["id"] !in rated }
                .map { it to server.plans.session(it["session_id"]) }
                .filter { (_, at) -> Instant.parse(at.first["starts_at_iso"] as String) < now }
                .maxByOrNull { (_, at) -> at.first["starts_at_iso"] as String }
                .orFail("Plan to rate")
            val (session, plan) = ticket.second
            linkedMapOf(
                "id" to ticket.first["id"], "cover_image" to plan["cover_image"], "name" to plan["name"],
                "ticket_date_iso" to session["starts_at_iso"], "num_tickets" to ticket.first["num_tickets"],
                "main_plan_id" to plan["id"], "external_review_url" to plan["external_review_url"],
            )
        }
        server.route("POST", "api/4.1/tickets/{ticket_id}/post-rate/") { call ->
            val ticket = server.find("tickets", call.path["ticket_id"])?.takeIf { it["user_id"] == call.user()["id"] }.orFail("Ticket")
            val rating = (call.field("rating") as? Number)?.toLong()?.takeIf { it in 0..5 } ?: fail(400, "A rating from 0 to 5 is required")
            server.list("rated_tickets") += mutableMapOf<String, Any?>("ticket_id" to ticket["id"], "rating" to rating)
            if (rating > 0) server.list("reviews") += mutableMapOf<String, Any?>(
                "id" to server.newId(), "plan_id" to server.plans.session(ticket["session_id"]).second["id"],
                "user_id" to ticket["user_id"], "ticket_id" to ticket["id"], "rating" to rating,
                "text" to (call.field("comment") as? String).orEmpty(), "answered_at" to ApiServer.iso(),
            )
            ApiServer.EMPTY
        }
    }
}

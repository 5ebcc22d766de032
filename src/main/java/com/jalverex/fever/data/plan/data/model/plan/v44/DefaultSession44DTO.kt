/*
 * Decodes a default session from JSON (id, price, currency, place, ISO start and expiry strings,
 * ticket cap) and turns it into the domain PlanSession.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import com.squareup.moshi.Json

data class DefaultSession44DTO(

    @Json(name = "id")
    val id: Long,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "place_id")
    val placeId: Long,
    @Json(name = "starts_at_iso")
    val startsAtIso: String,
    @Json(name = "expiration_iso")
    val expirationIso: String,
    @Json(name = "price")
    val price: Double,
    @Json(name = "max_num_tickets")
    val maxNumTickets: Long,
) {

    /**
     * Fields are copied one-to-one with two changes: placeId becomes defaultPlaceId, and the ISO
     * timestamps stay as strings without being parsed.
     */
    fun toPlanSession(): PlanSession {
        // maxNumTickets.toInt() keeps only the low 32 bits of the Long, so 3000000000 would become
        // -1294967296.
        return PlanSession(
            id = this.id,
            price = this.price,
            startsAtIso = this.startsAtIso,
            expirationIso = this.expirationIso,
            currency = this.currency,
            maxNumTickets = this.maxNumTickets.toInt(),
            defaultPlaceId = this.placeId,
        )
    }
}

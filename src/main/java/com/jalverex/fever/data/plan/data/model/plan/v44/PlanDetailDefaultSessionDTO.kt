/*
 * Converts the preselected-session wire model into the domain PlanSession. PlanDetailDTO.toPlan
 * calls it only when default_session is non-null.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import com.squareup.moshi.Json

/**
 * Wire model for the session a plan preselects; field keys come from the @Json annotations.
 */
data class PlanDetailDefaultSessionDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "currency") val currency: String,
    @Json(name = "place_id") val placeId: Long,
    @Json(name = "starts_at_iso") val startsAtIso: String,
    @Json(name = "expiration_iso") val expirationIso: String,
    @Json(name = "price") val price: Double,
    @Json(name = "max_num_tickets") val maxNumTickets: Long,
) {
    /**
     * The date strings pass through unparsed. placeId becomes defaultPlaceId.
     */
    fun toPlanSession(): PlanSession {
        // maxNumTickets is narrowed from Long with toInt, which keeps the low 32 bits. For
        // example, 5 stays 5, but values above Int.MAX_VALUE wrap.
        return PlanSession(
            id = id,
            price = price,
            startsAtIso = startsAtIso,
            expirationIso = expirationIso,
            currency = currency,
            maxNumTickets = maxNumTickets.toInt(),
            defaultPlaceId = placeId
        )
    }
}

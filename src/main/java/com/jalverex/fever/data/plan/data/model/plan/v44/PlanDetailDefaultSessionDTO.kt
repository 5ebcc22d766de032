package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import dq0.g_2

/**
 * Wire model for the session a plan preselects; field keys come from the g_2 annotations.
 */
data class PlanDetailDefaultSessionDTO(
    @g_2(name = "id") val id: Long,
    @g_2(name = "currency") val currency: String,
    @g_2(name = "place_id") val placeId: Long,
    @g_2(name = "starts_at_iso") val startsAtIso: String,
    @g_2(name = "expiration_iso") val expirationIso: String,
    @g_2(name = "price") val price: Double,
    @g_2(name = "max_num_tickets") val maxNumTickets: Long,
) {
    /**
     * The ticket limit is narrowed from Long to Int; values above Int range wrap silently, e.g.
     * 2147483648 becomes -2147483648.
     */
    fun toPlanSession(): PlanSession {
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

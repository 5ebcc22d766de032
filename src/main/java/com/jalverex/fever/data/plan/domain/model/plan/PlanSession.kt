/*
 * Holds one session's price, ISO start and expiry strings, ticket cap and default place id, with
 * plain reference equality.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

class PlanSession(
    val id: Long,
    val price: Double,
    val startsAtIso: String,
    val expirationIso: String,
    val currency: String,
    val maxNumTickets: Int,
    val defaultPlaceId: Long
) : Serializable {
    // -1 marks a session without a default place
    val hasDefaultPlace: Boolean get() = defaultPlaceId != -1L
}

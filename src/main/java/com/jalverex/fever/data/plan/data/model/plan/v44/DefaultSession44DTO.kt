package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import il0.g_2

data class DefaultSession44DTO(

    @g_2(name = "id")
    val id: Long,
    @g_2(name = "currency")
    val currency: String,
    @g_2(name = "place_id")
    val placeId: Long,
    @g_2(name = "starts_at_iso")
    val startsAtIso: String,
    @g_2(name = "expiration_iso")
    val expirationIso: String,
    @g_2(name = "price")
    val price: Double,
    @g_2(name = "max_num_tickets")
    val maxNumTickets: Long,
) {

    fun toPlanSession(): PlanSession {
        // maxNumTickets arrives as Long but PlanSession takes an Int; toInt() keeps only the low
        // 32 bits, so a value above Int.MAX_VALUE wraps instead of failing.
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

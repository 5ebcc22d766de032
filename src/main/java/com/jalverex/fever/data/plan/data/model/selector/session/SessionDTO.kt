package com.jalverex.fever.data.plan.data.model.selector.session

import com.jalverex.fever.data.plan.data.model.selector.SharedAvailabilityRuleDTO
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every non-null field has a default, so a missing JSON key yields 0, an empty string, false or an
 * empty list instead of failing. The JSON key names are fixed by the @Json annotations,
 * so renaming a property here does not change the wire format.
 */
data class SessionDTO(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "plan_id") val planId: Long = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "label_without_format") val labelWithoutFormat: String = "",
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "starts_at_iso") val startsAtIso: String = "",
    @Json(name = "expiration_iso") val expirationIso: String = "",
    @Json(name = "has_available_tickets") val hasAvailableTickets: Boolean = false,
    @Json(name = "min_num_tickets") val minNumTickets: Int = 0,
    @Json(name = "max_num_tickets") val maxNumTickets: Int = 0,
    @Json(name = "last_tickets") val isLastTickets: Boolean = false,
    @Json(name = "attend_text") val ctaButtonMessage: String? = null,
    @Json(name = "surcharge_per_transaction") val surchargePerTransaction: Float = 0f,
    @Json(name = "surcharge_per_ticket") val surchargePerTicket: Float = 0f,
    @Json(name = "places") val placeIdList: List<Long> = listOf(),
    @Json(name = "requires_price_breakdown") val hasRequiredPriceBreakdown: Boolean = false,
    @Json(name = "item_type") val itemType: String = "",
    @Json(name = "rule") val rule: SessionRuleDTO? = null,
    @Json(name = "details") val details: String? = null,
    @Json(name = "strikethrough_price") val strikethroughPrice: Float? = null,
    @Json(name = "strikethrough_percentage") val strikethroughPercentage: String? = null,
    @Json(name = "shared_availability_rule") val sharedAvailabilityRule: SharedAvailabilityRuleDTO? = null
) : Serializable {

  // Keeps only the fields PlanSession takes, in its constructor's order. Only the first place id
  // is carried over, and an empty place list becomes -1, so the caller must treat -1 as no place.
  fun toPlanSession() = PlanSession(
      id,
      price,
      startsAtIso,
      expirationIso,
      currency,
      maxNumTickets,
      placeIdList.firstOrNull() ?: -1L
  )
}

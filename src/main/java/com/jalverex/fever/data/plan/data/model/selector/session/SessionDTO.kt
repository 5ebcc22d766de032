package com.jalverex.fever.data.plan.data.model.selector.session

import com.jalverex.fever.data.plan.data.model.selector.SharedAvailabilityRuleDTO
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import json.SerializedName2
import java.io.Serializable

/**
 * Every non-null field has a default, so a missing JSON key yields 0, an empty string, false or an
 * empty list instead of failing. The JSON key names are fixed by the SerializedName2 annotations,
 * so renaming a property here does not change the wire format.
 */
data class SessionDTO(
    @SerializedName2(name = "id") val id: Long = 0,
    @SerializedName2(name = "plan_id") val planId: Long = 0,
    @SerializedName2(name = "currency") val currency: String = "",
    @SerializedName2(name = "label") val label: String = "",
    @SerializedName2(name = "label_without_format") val labelWithoutFormat: String = "",
    @SerializedName2(name = "price") val price: Double = 0.0,
    @SerializedName2(name = "starts_at_iso") val startsAtIso: String = "",
    @SerializedName2(name = "expiration_iso") val expirationIso: String = "",
    @SerializedName2(name = "has_available_tickets") val hasAvailableTickets: Boolean = false,
    @SerializedName2(name = "min_num_tickets") val minNumTickets: Int = 0,
    @SerializedName2(name = "max_num_tickets") val maxNumTickets: Int = 0,
    @SerializedName2(name = "last_tickets") val isLastTickets: Boolean = false,
    @SerializedName2(name = "attend_text") val ctaButtonMessage: String? = null,
    @SerializedName2(name = "surcharge_per_transaction") val surchargePerTransaction: Float = 0f,
    @SerializedName2(name = "surcharge_per_ticket") val surchargePerTicket: Float = 0f,
    @SerializedName2(name = "places") val placeIdList: List<Long> = listOf(),
    @SerializedName2(name = "requires_price_breakdown") val hasRequiredPriceBreakdown: Boolean = false,
    @SerializedName2(name = "item_type") val itemType: String = "",
    @SerializedName2(name = "rule") val rule: SessionRuleDTO? = null,
    @SerializedName2(name = "details") val details: String? = null,
    @SerializedName2(name = "strikethrough_price") val strikethroughPrice: Float? = null,
    @SerializedName2(name = "strikethrough_percentage") val strikethroughPercentage: String? = null,
    @SerializedName2(name = "shared_availability_rule") val sharedAvailabilityRule: SharedAvailabilityRuleDTO? = null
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

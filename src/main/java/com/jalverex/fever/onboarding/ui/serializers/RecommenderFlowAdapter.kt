/*
 * Moshi adapter mapping RecommendedFlow, aliased PaymentEvent, to and from its string value.
 */
package com.jalverex.fever.onboarding.ui.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import recommendation.RecommendedFlow as PaymentEvent

class RecommenderFlowAdapter {
    // Unknown values fall back to the onboarding flow.
    @FromJson
    fun fromJson(data: String) = when (data) {
        PaymentEvent.ONBOARDING_RECOMMENDED.value() -> PaymentEvent.ONBOARDING_RECOMMENDED
        PaymentEvent.PURCHASE_RECOMMENDED.value() -> PaymentEvent.PURCHASE_RECOMMENDED
        else -> PaymentEvent.ONBOARDING_RECOMMENDED
    }

    /**
     * Serializing writes value(), the same string that fromJson matches against.
     */
    @ToJson
    fun toJson(data: PaymentEvent) = data.value()
}

/*
 * Moshi model of the intent that the Pix confirm call returns, with its id, status and optional
 * next action.
 */
package com.jalverex.fever.feature.checkout.stripe.data.model

import com.squareup.moshi.Json

data class PaymentIntentWrapper(
    @Json(name = "id")
    var id: String,
    @Json(name = "status")
    var status: String,
    @Json(name = "next_action")
    var nextAction: NextAction?
)

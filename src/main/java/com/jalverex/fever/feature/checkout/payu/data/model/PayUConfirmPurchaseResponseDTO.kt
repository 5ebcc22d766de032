package com.jalverex.fever.feature.checkout.payu.data.model

import com.squareup.moshi.Json

/** Where PayU wants the user to authorise the payment; none when it needs no authorisation. */
class PayUConfirmPurchaseResponseDTO(
    @Json(name = "redirection_url") val redirectionUrl: String?,
)

package com.jalverex.fever.feature.checkout.braintree.data.model

import com.squareup.moshi.Json

/**
 * Class to send captcha token in the request body.
 */
class BraintreeCreatePaymentIntentBodyDTO(
    @Json(name = "captcha_token")
    private val captchaToken: String?
)

package com.jalverex.fever.feature.checkout.braintree.data.model

import serialization.SerializedName2

/**
 * Class to send captcha token in the request body.
 */
class BraintreeCreatePaymentIntentBodyDTO(
    @SerializedName2(name = "captcha_token")
    private val captchaToken: String?
)

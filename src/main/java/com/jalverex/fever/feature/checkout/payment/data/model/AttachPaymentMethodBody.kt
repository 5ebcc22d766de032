/*
 * JSON body holding a required cart_id and a captcha_token that may be null.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

data class AttachPaymentMethodBody(@Json(name = "cart_id") val cartId: String,
                                   @Json(name = "captcha_token") val captchaToken: String?)

/*
 * Moshi codegen model for the available payment methods: an optional last_payment_method entry and
 * a required payment_method_types list of descriptors. The generated adapter fails if that list is
 * missing; @Keep keeps the class through code shrinking.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AvailablePaymentMethodsInfoDTO(
    @Json(name = "last_payment_method")
    val lastPaymentMethod: LastPaymentMethodDTO? = null,

    @Json(name = "payment_method_types")
    val descriptors: List<PaymentMethodDescriptorDTO>
)

/*
 * Maps a gateway action DTO to a domain PaymentAction by matching its string id. Any id not listed
 * yields null, so callers get no action for unknown ids.
 */
package app.payment.mapper

import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.ActionDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction

internal fun ActionDTO.toPaymentAction(): PaymentAction? {
    return when (id) {
        "allow_autocapture" -> {
            PaymentAction.AllowAutoCapture
        }
        "get_device_fingerprint" -> {
            PaymentAction.GetDeviceFingerprint
        }
        "request_user_info_upi",
        "request_user_info_mp_ar",
        "request_user_info_mp_br",
        "request_user_info_mp_mx",
        -> {
            // All four user-info ids give the same result, and a null requiredFields list becomes
            // an empty list.
            PaymentAction.RequiredFields(requiredFields ?: emptyList())
        }
        "use_stripe_elements" -> {
            PaymentAction.UseStripeElements
        }
        else -> {
            null
        }
    }
}

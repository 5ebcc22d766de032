package com.jalverex.fever.feature.checkout.payment.domain.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A step that a payment gateway asks the app to take while paying with it.
 */
@Keep
sealed class PaymentAction : Serializable {

    /** The payment is captured as soon as it is authorised. */
    data object AllowAutoCapture : PaymentAction()

    /** The device's fingerprint is collected before paying. */
    data object GetDeviceFingerprint : PaymentAction()

    /** The user must give these details before paying. */
    data class RequiredFields(val requiredFields: List<String>) : PaymentAction()

    /** The card form is the gateway's own. */
    data object UseStripeElements : PaymentAction()
}

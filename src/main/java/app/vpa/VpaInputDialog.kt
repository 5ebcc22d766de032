package app.vpa

import app.payment.tokenization.PaymentMethod as PaymentMethod2

class VpaInputDialog(val onDismiss: () -> Unit, private val onComplete: (PaymentMethod2.UserDetails) -> Unit, val vpaInputState: VpaInputState = VpaInputState()) {

    fun submit() {
        // An invalid input stops here, so neither callback runs and the dialog stays open with the
        // error shown.
        if (!vpaInputState.validate()) return

        // The details are completed before dismissing, and userDetailsRequiredInBooking is always false.
        onComplete(PaymentMethod2.UserDetails(vpaInputState.input.text, "VPA", userDetailsRequiredInBooking = false))
        onDismiss()
    }
}

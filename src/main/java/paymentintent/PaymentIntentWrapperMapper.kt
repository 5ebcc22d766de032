package paymentintent

import com.jalverex.fever.feature.checkout.stripe.data.model.PaymentIntentWrapper

object PaymentIntentWrapperMapper {
    /** The Pix code is the data of the intent's QR code next action; an intent without one can't be paid. */
    fun map(wrapper: PaymentIntentWrapper): PaymentIntentStatus = PaymentIntentStatus(
        code = wrapper.nextAction?.pixDisplayQrCode?.data
            ?: throw IllegalStateException("Payment intent ${wrapper.id} (${wrapper.status}) has no Pix code")
    )
}

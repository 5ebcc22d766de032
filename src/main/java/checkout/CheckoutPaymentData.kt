package checkout

import android.os.Parcelable
import app.payment.ClientTokenParams
import kotlinx.parcelize.Parcelize

/** What the Klarna screen confirms: the payment intent's secret, the payer's country and email, and the cart's price parameters. */
@Parcelize
class CheckoutPaymentData(
    val clientSecret: String,
    val paymentGateway: PaymentGatewayInfo,
    val priceDTO: ClientTokenParams,
) : Parcelable {
    @Parcelize
    class PaymentGatewayInfo(val country: String, val email: String) : Parcelable
}

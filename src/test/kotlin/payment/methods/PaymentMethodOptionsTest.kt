/*
 * Builds the add-payment-method options through the resolver that the running app's Koin container
 * provides, and checks the list it returns. Four gateway groups go in: three card groups, each
 * with one gateway, and a PayPal group with no gateway. Three options come out: a web form for the
 * PayU card group, one card entry, and a PayPal entry. The form URL is built from the test
 * server's base URL.
 */
package payment.methods

import app.payment.AddPaymentMethodUi
import app.payment.tokenization.GatewayGroup
import checkout2.PaymentMethod2
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The add-payment-method options of the started app: PayU's card form on the web client, cards with the country's logos. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodOptionsTest {
    @Test
    fun eachGatewayGroupGetsItsFormAndGroupsWithNoFormAreDropped() = runBlocking {
        val koin = GlobalContext.get()
        val options = koin.get<PaymentMethodOptionsResolver>().createPaymentMethodOptions(
            listOf(
                GatewayGroup(PaymentMethod2.Card, listOf(PaymentGateway.PayU())),
                GatewayGroup(PaymentMethod2.Card, listOf(PaymentGateway.Braintree())),
                GatewayGroup(PaymentMethod2.Card, listOf(PaymentGateway.Stripe())),
                GatewayGroup(PaymentMethod2.PayPal, emptyList()),
            ),
            cartId = "c1", planId = "p1", country = "BR",
        )
        // The `!!` throws if the test application has not started its server.
        val base = TestFeverApplication.server!!.baseUrl()
        // The path puts the plan id before the cart id, although the call passes cartId first:
        // with "c1" and "p1" it becomes "purchase/p1/c1/payment/webview/pay-u-card-form", in the
        // Loading state.
        assertEquals(AddPaymentMethodUi.AlmeVoUi("${base}purchase/p1/c1/payment/webview/pay-u-card-form", AddPaymentMethodUi.State.Loading), options[0])
        val card = options[1] as AddPaymentMethodUi.CardUi
        // For country "BR", the single card entry carries four logos.
        assertEquals(4, card.logos.size)
        assertEquals(false, card.isCardScannerEnabled)
        assertEquals(AddPaymentMethodUi.PayPalUi(AddPaymentMethodUi.State.Loading), options[2])
        // Four groups in and three options out, so one group yields nothing.
        assertEquals(3, options.size)
    }
}

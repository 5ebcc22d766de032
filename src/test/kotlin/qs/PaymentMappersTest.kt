package qs

import card.CardBrand
import checkout2.PaymentMethod2
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import com.jalverex.fever.feature.checkout.payment.data.model.Assets
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentMappersTest {

    /** A gateway configuration becomes the alternative method of its type, shown with the given texts; other types have none. */
    @Test
    fun gatewayConfigurationMapsToItsAlternativeMethod() {
        val configuration = POGatewayConfiguration("gway_conf_1")
        val method = configuration.toProcessOutPaymentMethod(PaymentMethod2.KakaoPay, "KakaoPay", "Pay with Kakao")
        assertEquals(
            ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay(configuration, null, null, "KakaoPay", "Pay with Kakao"),
            method,
        )
        assertEquals(PaymentMethod2.KakaoPay.id, method!!.id)
        assertNull(configuration.toProcessOutPaymentMethod(PaymentMethod2.Card, null, null))
    }

    /** A saved card from the API is attached, has no 3-D Secure result yet and takes its brand whatever the case. */
    @Test
    fun savedCardIsAttachedWithItsBrand() {
        val dto = CardPaymentMethodDTO(
            "card", "card_tok", CardPaymentMethodDTO.CardPaymentMethodInfo("pm_1", "VISA", "4242", null), Assets("Visa 4242"),
        )
        val card = dto.toCardPaymentMethod()
        assertEquals(listOf("pm_1", "card_tok", "4242", "Visa 4242"), listOf(card.id, card.token, card.last4, card.displayName))
        assertEquals(CardBrand.Visa, card.brand)
        assertEquals(true, card.isAttached)
        assertNull(card.threeDSInfo)
    }
}

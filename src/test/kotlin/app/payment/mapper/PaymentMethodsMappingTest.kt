/*
 * Checks the payment mappers. The first test turns the available-methods service response into
 * domain descriptors, in debug and release mode. The other tests cover method types round-tripping
 * to their DTO form, which domain type a chosen method pays as, and client token parameters
 * written to and read back from a Parcel.
 */
package app.payment.mapper

import android.app.Application
import android.nfc.FormatException
import android.os.Parcel
import app.payment.ClientTokenParams
import app.payment.mapping.toPrice
import app.payment.mapping.toPriceDto
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.toPaymentType
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import payu.PayUPaymentMethod
import card.CardBrand
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import com.jalverex.fever.feature.checkout.payment.data.model.LastPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.ActionDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AssetsDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDescriptorDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.GatewayType
import payment.PaymentMethodType
import app.payment.tokenization.ClientTokenParams as TokenParams

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodsMappingTest {

    private val logoUrl = "https://cdn.example.org/logos/visa.png"

    /**
     * One card descriptor has a Stripe gateway with one known and one unknown action, brands VISA
     * and paypal, and the scheme mastercard. A second descriptor has an unknown type, crypto, and
     * a PayU gateway without data.
     */
    private val response = AvailablePaymentMethodsInfoDTO(
        lastPaymentMethod = LastPaymentMethodDTO(type = PaymentMethodType.Card, paymentGateway = GatewayType.STRIPE),
        descriptors = listOf(
            PaymentMethodDescriptorDTO(
                PaymentMethodType.Card,
                listOf(
                    PaymentGatewayDTO(
                        GatewayType.STRIPE,
                        PaymentGatewayDataDTO(
                            actions = listOf(ActionDTO("request_user_info_upi", null), ActionDTO("new_action", null)),
                            assets = AssetsDTO(
                                logos = listOf(AssetsDTO.LogoDTO(url = logoUrl)),
                                availableCardBrands = listOf("VISA", "paypal"),
                            ),
                            defaultPreferredSchemes = listOf("mastercard"),
                        ),
                    ),
                ),
            ),
            PaymentMethodDescriptorDTO(PaymentMethodType.UnknownPaymentMethodType("crypto"), listOf(PaymentGatewayDTO(GatewayType.PAY_U))),
        ),
    )

    @Test
    fun serviceResponseBecomesGatewayGroupsWithTheLastUsedMethod() {
        // A debug mapper rewrites asset URLs toward the given local server.
        val info = AvailablePaymentMethodsInfoDomainMapper("http://localhost:8080/", isDebug = true)
            .toAvailablePaymentMethods(response)

        // The last used method must map to a non-null value.
        val last = info.lastUsedPaymentMethod!!
        assertEquals(PaymentMethod2.Card, last.type)
        assertEquals(GatewayKind.STRIPE, last.paymentGateway)
        // With no id from the service, the id is built from the method and the gateway.
        assertEquals("card-STRIPE", last.id)

        // The destructuring reads the first two descriptors, in response order.
        val (card, other) = info.paymentMethodDescriptors
        val stripe = card.gateways.single() as PaymentGateway.Stripe
        // The lower-case scheme mastercard maps to CardBrand.Mastercard.
        assertEquals(listOf(CardBrand.Mastercard), stripe.defaultPreferredSchemes)
        // VISA maps to Visa, while paypal is not a card brand and is dropped.
        assertEquals(listOf(CardBrand.Visa), stripe.assets?.availableBrands)
        // Debug builds point the logos at the debug server; unknown actions are dropped.
        assertEquals("https://localhost:8080/logos/visa.png", stripe.assets?.logos?.single()?.url)
        // request_user_info_upi, which has no data, becomes RequiredFields with an empty list, and
        // new_action disappears.
        assertEquals(listOf(PaymentAction.RequiredFields(emptyList())), stripe.extraData?.actions)
        // An unknown method type keeps its raw name as Other("crypto").
        assertEquals(PaymentMethod2.Other("crypto"), other.type)
        // A PayU gateway without data maps to a default PayU value.
        assertEquals(PaymentGateway.PayU(), other.gateways.single())

        val release = AvailablePaymentMethodsInfoDomainMapper("http://localhost:8080/", isDebug = false)
            .toAvailablePaymentMethods(response)
        assertEquals(logoUrl, release.paymentMethodDescriptors.first().gateways.single().assets?.logos?.single()?.url)
    }

    @Test
    fun methodTypesGoBothWaysButUnknownCannotBeSent() {
        // Each DTO type, including an unknown one with its name, returns unchanged from the domain
        // type.
        listOf(PaymentMethodType.PayPal, PaymentMethodType.Installments, PaymentMethodType.UnknownPaymentMethodType("x"))
            .forEach { assertEquals(it, it.toPaymentMethodType().toPaymentMethodTypeDto()) }
        // The domain Unknown has no DTO form and throws FormatException.
        assertThrows(FormatException::class.java) { PaymentMethod2.Unknown.toPaymentMethodTypeDto() }
    }

    @Test
    fun aMethodIsPaidAsItsTypeAndInstallmentsOnlyOnceAPlanIsChosen() {
        // An attached Visa card that offers installments but has none selected yet.
        val card = ProcessOutPaymentMethod.CardInstallment("c1", "c1", CardBrand.Visa, "4242", actions = null, userDetails = null, isAttached = true)
        // A three-installment plan.
        val plan = InstallmentPlan(3, 30.0, 0.0, 0.0, 10.0, "", 0.0)
        // With no plan selected, the card pays as a plain card.
        assertEquals(PaymentMethod2.Card, card.toPaymentType())
        // Selecting a plan switches the payment type to Installments.
        assertEquals(PaymentMethod2.Installments, card.copy(selectedInstallment = plan).toPaymentType())
        assertEquals(PaymentMethod2.Upi, PayUPaymentMethod.Upi(null, null, null).toPaymentType())
        // A null method maps to Unknown rather than failing.
        assertEquals(PaymentMethod2.Unknown, (null as PaymentMethod?).toPaymentType())
    }

    @Test
    fun clientTokenParamsCrossAParcelKeepingTheMethodKind() {
        // PayPal, Unknown and a named Other are each written and read back.
        listOf(PaymentMethod2.PayPal, PaymentMethod2.Unknown, PaymentMethod2.Other("blik")).forEach { type ->
            val params = TokenParams("cart-1", "EUR", type)
            val parcel = Parcel.obtain()
            params.toPriceDto().writeToParcel(parcel, 0)
            // The parcel is rewound to position 0, because reading otherwise starts where writing
            // ended.
            parcel.setDataPosition(0)
            val read = ClientTokenParams.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            // Converting back from the parcel form restores equal parameters, including the method
            // kind.
            assertEquals(params, read.toPrice())
        }
    }
}

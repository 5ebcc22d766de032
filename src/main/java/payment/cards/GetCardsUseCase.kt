/*
 * Picks one card source from the concrete PaymentGateway subtype and returns that source's cards.
 * Four injected fetchers cover Stripe, ProcessOut, PayU and Jalvenex, and each call reaches at
 * most one of them. Its result is unwrapped with getOrNull, and no state is kept between calls.
 */
package payment.cards

import app.network.result.getOrNull
import app.payment.tokenization.CardEvent
import app.payment.tokenization.ClientTokenParams
import app.payment3.GetPaymentMethodsUseCase
import checkout.processout.ProcessOutPaymentOptionSource as ProcessOutCardsUseCase
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import payu.PaymentMethodsProvider

/**
 * Fetches the cards for the given payment gateway; gateways without cards give an empty list.
 */
class GetCardsUseCase(
    private val getCardsStripe: app.checkout.booking.GetCardsUseCase,
    private val getCardsProcessOutUseCase: ProcessOutCardsUseCase,
    private val getCardsPayUUseCase: PaymentMethodsProvider,
    private val getCardsJalvenexUseCase: GetPaymentMethodsUseCase
) {
    /**
     * isInstallmentsSupported is passed on only to the ProcessOut fetch; PayU and Jalvenex use just
     * the currency from params.
     */
    suspend operator fun invoke(
        params: ClientTokenParams,
        paymentGateway: PaymentGateway,
        isInstallmentsSupported: Boolean?
    ): List<CardEvent>? {
        // With no else branch, a new PaymentGateway subtype needs its own arm here before this
        // compiles. A null return means a fetch gave no value, while an empty list means the
        // gateway has no card source, so callers can tell the two apart.
        return when (paymentGateway) {
            is PaymentGateway.Stripe -> getCardsStripe.getCards(params)
                .getOrNull()

            is PaymentGateway.ProcessOut -> getCardsProcessOutUseCase.fetchPaymentOptions(
                params,
                paymentGateway,
                isInstallmentsSupported
            )
                .getOrNull()

            is PaymentGateway.PayU -> getCardsPayUUseCase.invoke(currency = params.currency)
                .getOrNull()

            is PaymentGateway.Jalvenex -> getCardsJalvenexUseCase.invoke(currency = params.currency)
                .getOrNull()

            is PaymentGateway.Braintree,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Free -> emptyList()
        }
    }
}

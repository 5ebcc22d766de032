/*
 * Routes a booking request to one of five payment backends, chosen by the subtype of the payment
 * selection, and so implements BookingApi. The dispatcher keeps no state of its own. Each call is
 * a single pass-through: it forwards a subset of its arguments to one backend and returns that
 * backend's Result unchanged. The backends are injected through the constructor, so each one can
 * be replaced on its own.
 */
package app.checkout.booking

import app.network.result.Result
import app.payments.selection.PaymentSelection
import checkout.CheckoutService
import checkout.elements.StripeElementsPaymentUseCase
import checkout.payment2.PaymentCheckoutUseCase
import checkout.pix.PixCheckoutCoordinator
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO

/**
 * Each constructor dependency serves exactly one selection subtype. The card path goes to a
 * BookingCoordinator, and the other four go to a checkout service, two use cases and a Pix
 * coordinator.
 */
class BookingPaymentDispatcher(private val payWithCardStripe: BookingCoordinator,  private val payWithGooglePay: CheckoutService, private val payWithKlarnaUseCase: PaymentCheckoutUseCase, private val payWithPix: PixCheckoutCoordinator, private val payWithStripeElementsUseCase: StripeElementsPaymentUseCase    ): BookingApi {

    /**
     * The when is an expression with no else branch, so it must cover every PaymentSelection
     * subtype, and adding a subtype stops compilation until a branch is added. The backends get
     * different arguments. Only Google Pay receives amount (as totalFeesPrice) together with
     * country and seatingData. Klarna gets country as planCountry. Pix gets seatsExpireAt instead
     * of seatingData. The Stripe element path gets no seating value and no country. Every branch
     * forwards cartId, currency, the narrowed selection and isCaptchaRequired.
     */
    override suspend fun book(cartId: String, currency: String, country: String, amount: Number, seatingData: SeatingDataDTO?, seatsExpireAt: String?, paymentMethod: PaymentSelection, isCaptchaRequired: Boolean): Result<BookResponseDTO> = when (paymentMethod) {
        is PaymentSelection.Card ->
            // PaymentSelection.Card → BookingCoordinator.book(...)
            payWithCardStripe.book(
                cartId = cartId,
                currency = currency,
                seatingData = seatingData,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired
                  )

        is PaymentSelection.GooglePay ->
            // PaymentSelection.GooglePay → CheckoutService.book(...)
            payWithGooglePay.book(
                currency = currency,
                cartId = cartId,
                country = country,
                paymentSelection = paymentMethod,
                seatsInfo = seatingData,
                totalFeesPrice = amount,
                isCaptchaRequired = isCaptchaRequired
                  )

        is PaymentSelection.Klarna ->
            // PaymentSelection.Klarna → PaymentCheckoutUseCase.processKlarnaPayment(...)
            payWithKlarnaUseCase.processKlarnaPayment(
                cartId = cartId,
                currency = currency,
                planCountry = country,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired
                  )

        is PaymentSelection.Pix ->
            // PaymentSelection.Pix → PixCheckoutCoordinator.startPixCheckout(...)
            payWithPix.startPixCheckout(
                cartId = cartId,
                currency = currency,
                seatsExpireAt = seatsExpireAt,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired
                  )

        is PaymentSelection.StripePaymentElement ->
            // PaymentSelection.StripePaymentElement → StripeElementsPaymentUseCase.book(...)
            payWithStripeElementsUseCase.book(
                cartId = cartId,
                currency = currency,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired
                  )
    }

}

/*
 * Books a cart paid by card. book first builds a payment gateway and loads the user email and
 * referral, then gets a payment intent id: either the one the card selection already holds, or a
 * new one made by creating a payment token and confirming it. With that id it posts the booking
 * body. Each network step reports its own failure to the tracking listener under a distinct stage,
 * and any error ends the flow early.
 */
package app.checkout.booking

import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import datasource.PurchaseFlowDataSource as ShoppingCartService
import checkout2.PaymentMethod2 as PaymentMethod
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import app.network.result.Result as ObserverResponse
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import com.stripe.android.model.PaymentIntent
import booking.BookRequestFactory
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import stripepayment.StripePaymentGateway
import city2.CityRepository as UserRepository
import vouchers.VouchersRepository

class BookingCoordinator(
    private val vouchersRepository: VouchersRepository,
    private val userRepository: UserRepository,
    private val factory: BookRequestFactory,
    private val purchaseFlowRepository: ShoppingCartService,
    private val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler,
) {
    /**
     * Posts the booking body as a card payment. A failure is reported at stage BOOK before the
     * result reaches book.
     */
    private suspend fun bookStripe(
        cartId: String,
        body: StripeBookBodyDTO,
        paymentMethod: PaymentSelection.Card
    ): ObserverResponse<BookResponseDTO> =
        purchaseFlowRepository.bookWithStripe(
            cartId,
            PaymentMethod.Card,
            body
        ).onFailure {
            checkoutTrackingManager.onRequestError(
                requestException = it.exception,
                failureStage = BookingStage.BOOK,
                paymentMethod = paymentMethod
            )
        }

    /**
     * Confirms the card with the client secret that token creation returned. A failure is tracked
     * at stage CONFIRM.
     */
    private suspend fun confirmPayment(
        stripeManager: StripePaymentGateway,
        paymentMethod: PaymentSelection.Card,
        clientSecret: String
    ): ObserverResponse<PaymentIntent> =
        stripeManager.confirmWithPaymentMethodId(
            paymentMethod,
            clientSecret
        ).onFailure {
            checkoutTrackingManager.onRequestError(
                requestException = it.exception,
                failureStage = BookingStage.CONFIRM,
                paymentMethod = paymentMethod
            )
        }

    /**
     * Wraps token creation in captchaHandler.execute with the CREATE_PAYMENT_TOKEN action and
     * passes the captcha token it supplies on to the gateway. A failure is tracked at stage
     * CREATION.
     */
    private suspend fun createPaymentToken(
        stripeManager: StripePaymentGateway,
        cartId: String,
        paymentMethod: PaymentSelection.Card,
        isCaptchaRequired: Boolean,
    ): ObserverResponse<StripePaymentToken> =
        captchaHandler.execute(
            isCaptchaRequired = isCaptchaRequired,
            action = CaptchaAction.CREATE_PAYMENT_TOKEN
        ) { captchaToken ->
            stripeManager.createPaymentToken(
                cartId = cartId,
                paymentMethodType = PaymentMethod.Card,
                captchaToken = captchaToken
            ).onFailure {
                checkoutTrackingManager.onRequestError(
                    requestException = it.exception,
                    failureStage = BookingStage.CREATION,
                    paymentMethod = paymentMethod
                )
            }
        }

    suspend fun book(
        cartId: String,
        currency: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: PaymentSelection.Card,
        isCaptchaRequired: Boolean
    ): ObserverResponse<BookResponseDTO> {

        // Built before any check, so token creation and confirmation share one instance. It is
        // built even when no token step runs.
        val stripeManager = factory.createPaymentGateway(
            ClientTokenParams(
                cartId = cartId,
                currency = currency,
                paymentMethodType = PaymentMethod.Card
            )
        )

        // The booking email comes from fetchCityList's successful value. If there is none, book
        // returns a plain error before any payment step.
        val user = userRepository
            .fetchCityList()
            .getOrNull()
            ?: return ObserverResponse.Error("User not found")

        val referral = vouchersRepository.fetchReferral()
        // A selection that already has an intent id skips token creation and confirmation, which
        // lets a resubmission after the personal-data error reuse the confirmed intent.
        val paymentIntentId = paymentMethod.paymentIntentId ?: run {
            val tokenResult = createPaymentToken(
                stripeManager = stripeManager,
                cartId = cartId,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired
            )
            if (tokenResult is ObserverResponse.Error) {
                // castError turns the error into the booking result type. Nothing is confirmed
                // after a failed token.
                return tokenResult.castError()
            }
            // The cast depends on the Error case having returned above. The token splits into a
            // payment id and the client secret used for confirmation.
            val (paymentId, cs) = (tokenResult as ObserverResponse.Success<StripePaymentToken>).data
            // Recorded before confirmation, so it is set even when confirmation fails.
            checkoutTrackingManager.setPaymentId(paymentId)
            val intent = confirmPayment(stripeManager, paymentMethod, cs)
            if (intent is ObserverResponse.Error) {
                return intent.castError()
            }
            checkoutTrackingManager.setCardBrand(paymentMethod.brand)
            // A confirmation that succeeds but has no intent id still fails the booking.
            intent.getOrNull()?.id
                ?: return ObserverResponse.Error("PaymentIntent id not found")
        }
        // User details are only sent when the booking requires them
        val userDetails = paymentMethod.userDetails?.takeIf {
            it.userDetailsRequiredInBooking
        }
        val paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()
        // For example, when userDetailsRequiredInBooking is false, national id, name and surname
        // go out as null, while email, referral and the payment attempt id are always sent.
        val body = StripeBookBodyDTO(
            paymentIntentId = paymentIntentId,
            referral = referral,
            email = user.email,
            seatingData = seatingData,
            userNationalId = userDetails?.id,
            name = userDetails?.name,
            surname = userDetails?.surname,
            paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(paymentAttemptId)
        )

        val result = bookStripe(cartId, body, paymentMethod)

        // Status code 827 means the booking needs the user's personal data
        if (result is ObserverResponse.Error && result.exception?.error?.statusCode == 827) {
            // Carries the card selection with the intent id filled in, so passing it back to book
            // takes the shortcut above and does not create and confirm a new intent.
            return ObserverResponse.Error(
                exception = PersonalDataRequiredError(
                    paymentMethod.copy(paymentIntentId = paymentIntentId)
                )
            )
        }

        return result
    }
}

/*
 * Books a Google Pay checkout through a Stripe payment gateway. book builds a gateway for the
 * cart, loads the user and the referral, and returns a PaymentDataRequiredError with a ready
 * payment-data request while the selection has no Google Pay data. Without a stored payment intent
 * id, it creates a payment token behind the captcha handler and then confirms the intent with
 * Google Pay before posting the booking. Each private step reports its own failure to
 * checkoutTrackingManager, tagged with its BookingStage, and passes the Result back. A booking
 * error with status 827 becomes a PersonalDataRequiredError that carries the intent id, so the
 * next call skips token creation and confirmation.
 */
package checkout

import app.network.result.Result
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import datasource.PurchaseFlowDataSource as ShoppingCartService
import city2.CityRepository
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO
import com.jalverex.fever.feature.checkout.google.domain.model.PaymentDataRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import com.stripe.android.model.PaymentIntent
import booking.BookRequestFactory
import googlepay.PaymentRequestBuilderCache
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import stripepayment.StripePaymentGateway
import vouchers.VouchersRepository

/**
 * All fields are read-only and each book call builds its own gateway, so calls share no payment
 * state through this class.
 */
class CheckoutPaymentFlow(
    private val vouchersRepository: VouchersRepository,
    private val userRepository: CityRepository,
    private val stripeManagerFactory: BookRequestFactory,
    private val googlePayManagerFactory: PaymentRequestBuilderCache,
    private val purchaseFlowRepository: ShoppingCartService,
    private val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler,
) : CheckoutService {
    /**
     * Steps run in a fixed order and stop at the first error: confirmation needs the token's
     * client secret, and the booking body needs the confirmed intent id.
     */
    override suspend fun book(
        currency: String,
        cartId: String,
        country: String,
        paymentMethod: PaymentSelection.GooglePay,
        seatingData: SeatingDataDTO?,
        amount: Number,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // The gateway is created for this cart and currency only; its JSON is what the Google Pay
        // request builder is keyed on.
        val stripePaymentGateway = stripeManagerFactory.createPaymentGateway(
            ClientTokenParams(
                cartId = cartId,
                currency = currency,
                paymentMethodType = PaymentMethod2.GooglePay,
            ),
        )
        val paymentDataRequest =
            googlePayManagerFactory.getBuilder(stripePaymentGateway.toPaymentGatewayJson())
        // If fetchCityList yields no value, booking stops with a plain "User not found" error
        // before any payment call is made.
        val user = userRepository.fetchCityList().getOrNull()
            ?: return Result.Error("User not found")
        // The referral is fetched before the payment-data check, so it runs even on calls that end
        // with PaymentDataRequiredError.
        val referral = vouchersRepository.fetchReferral()
        // Here the caller gets a request built from amount converted to Double, country and
        // currency, and must call book again once paymentData is filled in.
        if (paymentMethod.paymentData == null) {
            return Result.Error(
                exception = PaymentDataRequiredError(
                    paymentMethod = paymentMethod,
                    paymentDataRequest = paymentDataRequest.createPaymentDataRequest(
                        amount = amount.toDouble(),
                        country = country,
                        currency = currency,
                    ),
                ),
            )
        }
        // A non-null paymentIntentId comes from an earlier 827 response, so the run block (token,
        // then confirm) executes only when no intent has been confirmed yet.
        val paymentIntentId = paymentMethod.paymentIntentId ?: run {
            val tokenResult =
                createPaymentToken(stripePaymentGateway, cartId, paymentMethod, isCaptchaRequired)
            // castError re-types the failure so it can be returned as Result<BookResponseDTO>.
            if (tokenResult is Result.Error) return tokenResult.castError()
            val responseToken = (tokenResult as Result.Success<StripePaymentToken>).data
            val confirmResult = confirmPaymentIntent(
                stripePaymentGateway,
                paymentMethod,
                responseToken.clientSecret,
            )
            if (confirmResult is Result.Error) return confirmResult.castError()
            (confirmResult as Result.Success<PaymentIntent>).data.id!!
        }
        // Id, name and surname go into the body only when the details are flagged as required in
        // booking; otherwise all three stay null.
        val userDetails = paymentMethod.userDetails?.takeIf { it.userDetailsRequiredInBooking }
        val paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()
        val bookBody = StripeBookBodyDTO(
            paymentIntentId = paymentIntentId,
            referral = referral,
            email = user.email,
            seatingData = seatingData,
            userNationalId = userDetails?.id,
            name = userDetails?.name,
            surname = userDetails?.surname,
            paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(
                paymentAttemptId = paymentAttemptId,
            ),
        )
        return when (val bookResult = postBooking(cartId, bookBody, paymentMethod)) {
            is Result.Error -> when (bookResult.exception?.error?.statusCode) {
                // Status 827: the booking needs the user's personal data first
                827 -> {
                    // Copying the selection with the confirmed intent id lets the retry reuse that
                    // intent instead of creating and confirming a new one.
                    Result.Error(
                        exception = PersonalDataRequiredError(
                            paymentMethod.copy(paymentIntentId = paymentIntentId),
                        ),
                    )
                }

                else -> {
                    bookResult
                }
            }

            is Result.Success -> bookResult
        }
    }

    /**
     * Booking failures are tracked with stage BOOK before the result is returned to book.
     */
    private suspend fun postBooking(
        cartId: String,
        bookBody: StripeBookBodyDTO,
        paymentMethod: PaymentSelection.GooglePay,
    ) = purchaseFlowRepository.bookWithStripe(cartId, PaymentMethod2.GooglePay, bookBody).onFailure {
        checkoutTrackingManager.onRequestError(
            requestException = it.exception,
            failureStage = BookingStage.BOOK,
            paymentMethod = paymentMethod,
        )
    }

    /**
     * Confirmation failures are tracked with stage CONFIRM; the client secret comes from the token
     * created just before.
     */
    private suspend fun confirmPaymentIntent(
        stripePaymentGateway: StripePaymentGateway,
        paymentMethod: PaymentSelection.GooglePay,
        clientSecret: String,
    ): Result<PaymentIntent> = stripePaymentGateway.confirmWithGooglePay(
        paymentMethod,
        clientSecret,
    ).onFailure {
        checkoutTrackingManager.onRequestError(
            requestException = it.exception,
            failureStage = BookingStage.CONFIRM,
            paymentMethod = paymentMethod,
        )
    }

    /**
     * The captcha handler decides from isCaptchaRequired whether to obtain a token and passes it
     * to the lambda; only gateway failures inside the lambda are tracked, with stage CREATION,
     * while captcha failures are returned without tracking here.
     */
    private suspend fun createPaymentToken(
        stripePaymentGateway: StripePaymentGateway,
        cartId: String,
        paymentMethod: PaymentSelection.GooglePay,
        isCaptchaRequired: Boolean,
    ): Result<StripePaymentToken> =
        captchaHandler.execute(
            isCaptchaRequired = isCaptchaRequired,
            action = CaptchaAction.CREATE_PAYMENT_TOKEN,
        ) { captchaToken ->
            stripePaymentGateway.createPaymentToken(cartId, PaymentMethod2.GooglePay, captchaToken = captchaToken)
                .onFailure {
                    checkoutTrackingManager.onRequestError(
                        requestException = it.exception,
                        failureStage = BookingStage.CREATION,
                        paymentMethod = paymentMethod,
                    )
                }
        }
}

/*
 * Runs a card checkout through ProcessOut in two passes. processOut checks the user, builds a
 * payment manager for the cart and, if required, submits user details. While the card has no
 * authorized 3DS result, it runs ParallelPaymentRunner and stops with a ThreeDSRequiredError. That
 * error carries a card copy holding the invoice id and token, with isAttached set. Once a card
 * arrives with 3DS authorized, the cart is booked with that invoice id. Internal members stay
 * reachable from helpers given this instance, such as ParallelPaymentRunner and CardPaymentFlow.
 */
package checkout.processout

import app.payment.tokenization.ClientTokenParams
import checkout2.PaymentMethod2 as PaymentMethod
import app.threeds2.ProcessOutManagerFactory
import app.threeds2.ProcessOutPaymentRepository
import datasource.PurchaseFlowDataSource as ShoppingCartService
import city2.CityRepository
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.exception.UserInfoRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.network.result.Result as ObserverResponse
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import checkout.eligibility.HideExtraFieldsPolicy
import kotlinx.coroutines.coroutineScope
import errors.toErrorResult
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import vouchers.VouchersRepository
import app.payment.gateway.port.PaymentGateway as ProcessOutRepository
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

class ProcessOutCheckout(
    internal val processOutRepository: ProcessOutRepository,
    private val vouchersRepository: VouchersRepository,
    private val userRepository: CityRepository,
    private val factory: ProcessOutManagerFactory,
    private val purchaseFlowRepository: ShoppingCartService,
    private val mercadoPagoHideExtraFieldsFeatureChecker: HideExtraFieldsPolicy,
    internal val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler
) {

    suspend fun processOut(
        cartId: String,
        currency: String,
        planCountryIso: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: ProcessOutPaymentMethod.Card,
        isCaptchaRequired: Boolean
    ): ObserverResponse<BookResponseDTO> {
        // A null user result ends the flow before any payment work. Only the user's email is used
        // later, in the booking body.
        val user = userRepository.fetchCityList().getOrNull()
            ?: return ObserverResponse.Error("User not found")

        // The manager is built for the card payment type and this cart. It is passed to the
        // user-details step and to the parallel 3DS step.
        val processOutManager = factory.create(
            ClientTokenParams(
                cartId = cartId,
                currency = currency,
                paymentMethodType = PaymentMethod.Card
            )
        )

        // Set user details, if needed
        if (paymentMethod.actions?.any { it is PaymentAction.RequiredFields && mercadoPagoHideExtraFieldsFeatureChecker.shouldShowExtraFields(planCountryIso) } == true) {
            // This step runs only when actions is non-null, contains a RequiredFields action, and
            // the policy allows extra fields for planCountryIso. If userDetails is then missing,
            // UserInfoRequiredError is returned before any 3DS or booking work.
            processOutManager.submitUserDetails(
                userDetails = paymentMethod.userDetails
                    ?: return UserInfoRequiredError(paymentMethod).toErrorResult()
            )
        }

        // Authorize 3DS, if needed
        if (paymentMethod.threeDSInfo == null || paymentMethod.threeDSInfo.isAuthorized.not()) {
            // The block returns a pair of a result and a token. coroutineScope returns only after
            // all child coroutines started inside the block have finished.
            val (paymentResult, token) = coroutineScope(
                block = ParallelPaymentRunner(
                    this,
                    cartId,
                    paymentMethod,
                    isCaptchaRequired,
                    processOutManager
                )
            )
            // castError re-types the failure so it fits the BookResponseDTO result type.
            if (paymentResult is ObserverResponse.Error) return paymentResult.castError()
            // Any result that is not an Error is assumed to be a Success holding the invoice id.
            val invoiceId = (paymentResult as ObserverResponse.Success<String>).data

            // This branch returns an error even when token creation succeeds. isAttached = true
            // makes resolveToken return the stored token on the next pass instead of authorizing
            // again.
            return ObserverResponse.Error(
                exception = ThreeDSRequiredError(
                    paymentMethod = paymentMethod.copy(
                        threeDSInfo = ProcessOutPaymentMethod.Card.ThreeDSInfo(
                            isAuthorized = false,
                            invoiceId = invoiceId
                        ),
                        token = token,
                        isAttached = true
                    )
                )
            )
        }

        // Book order
        val voucherToken = vouchersRepository.fetchReferral()
        // Name, surname and national id are sent only when the details say they are required in
        // booking; otherwise all three are null.
        val userDetails = paymentMethod.userDetails?.takeIf { it.userDetailsRequiredInBooking }
        val paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()
        // Booking is reached only when threeDSInfo is non-null and authorized, so its invoiceId
        // can be read directly.
        return bookWithPaymentMethod(
            cartId = cartId,
            processOutBookBodyDTO = ProcessOutBookBodyDTO(
                invoiceId = paymentMethod.threeDSInfo.invoiceId,
                userName = userDetails?.name,
                userSurname = userDetails?.surname,
                userNationalId = userDetails?.id,
                seatingData = seatingData,
                referral = voucherToken,
                email = user.email,
                paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(
                    paymentAttemptId = paymentAttemptId
                )
            ),
            paymentMethod = paymentMethod
        ).run {
            // A booking error with status code 827 becomes PersonalDataRequiredError for this
            // card. Every other error, and any success, passes through unchanged.
            if (this is ObserverResponse.Error && exception?.error?.statusCode == 827) {
                PersonalDataRequiredError(paymentMethod).toErrorResult()
            } else {
                this
            }
        }
    }

    /**
     * processOutToken is passed on as the cartId when authorizing the payment intent.
     */
    internal suspend fun resolveToken(
        processOutToken: String,
        paymentMethod: ProcessOutPaymentMethod.Card,
        isCaptchaRequired: Boolean
    ): String {
        // If the payment method is already attached, return the token
        if (paymentMethod.isAttached) return paymentMethod.token

        // Or create a token otherwise
        val captchaToken = captchaHandler.execute(
            isCaptchaRequired = isCaptchaRequired,
            action = CaptchaAction.ADD_PAYMENT_METHOD,
            block = { token ->
                processOutRepository.authorizePaymentIntent(
                    cartId = processOutToken,
                    paymentMethodId = paymentMethod.id,
                    captchaToken = token
                ).fold({ ObserverResponse.Success(it) }, { ObserverResponse.Error(it.message) })
            }
        )

        // If authorization fails, the error message is dropped and the card's existing token is
        // returned, so this method never fails.
        return captchaToken.getOrNull() ?: paymentMethod.token
    }

    internal suspend fun bookWithPaymentMethod(
        cartId: String,
        processOutBookBodyDTO: ProcessOutBookBodyDTO,
        paymentMethod: ProcessOutPaymentMethod.Card
    ): ObserverResponse<BookResponseDTO> {
        // Request
        val paymentType = PaymentMethod.Card
        // A failure is reported to the tracking listener at the BOOK stage before the result is
        // returned to the caller.
        return purchaseFlowRepository.bookWithProcessOut(
            cartId = cartId,
            paymentMethodType = paymentType,
            body = processOutBookBodyDTO
        ).onFailure { error ->
            checkoutTrackingManager.onRequestError(
                requestException = error.exception,
                failureStage = BookingStage.BOOK,
                paymentMethod = paymentMethod
            )
        }
    }

    /**
     * CardPaymentFlow receives the manager, the card and this instance, and runs as the block
     * guarded by the captcha handler for the CREATE_PAYMENT_TOKEN action.
     */
    internal suspend fun createPaymentToken(
        processOutManager: ProcessOutPaymentRepository,
        paymentMethod: ProcessOutPaymentMethod.Card,
        isCaptchaRequired: Boolean
    ): ObserverResponse<String> {
        return captchaHandler.execute(
            isCaptchaRequired = isCaptchaRequired,
            action = CaptchaAction.CREATE_PAYMENT_TOKEN,
            block = CardPaymentFlow(
                processOutManager,
                paymentMethod,
                this
            )
        )
    }

}

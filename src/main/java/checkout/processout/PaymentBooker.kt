/*
 * Books a cart paid by card installments in a fixed sequence driven by bookWithPayment. It builds
 * a gateway manager for the cart, checks the user and the selected installment, and may submit
 * user details. It then creates a payment token behind a captcha check, confirms the installment
 * plan with that token, and sends the book request. Each step returns an error result as soon as
 * it fails, so later steps never run. checkoutTrackingManager receives confirm and book failures
 * with their BookingStage, plus the payment id and card brand along the way.
 */
package checkout.processout

import city2.CityRepository as UserRepository
import errors.toErrorResult
import app.network.result.Result
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.hasLastUsedPaymentMethod
import app.threeds2.ProcessOutManagerFactory
import app.threeds2.ProcessOutPaymentRepository
import captchamodel.CaptchaAction
import captcha.CaptchaHandler
import datasource.PurchaseFlowDataSource as ShoppingCartService
import checkout.eligibility.HideExtraFieldsPolicy
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.payment.domain.exception.UserInfoRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.CardInstallment as CardInstallmentPaymentMethod
import app.payment.repository.PaymentRepository
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import checkout2.PaymentMethod2.Installments
import com.jalverex.fever.login.model.User
import vouchers.VouchersRepository

internal class PaymentBooker(
    private val vouchersV2Repository: VouchersRepository,
    private val userRepository: UserRepository,
    private val factory: ProcessOutManagerFactory,
    private val purchaseFlowRepository: ShoppingCartService,
    internal val checkoutTrackingManager: PaymentEventListener,
    private val mercadoPagoHideExtraFieldsFeatureChecker: HideExtraFieldsPolicy,
    private val captchaHandler: CaptchaHandler,
    private val paymentRepository: PaymentRepository,
) {

    /**
     * On failure the exception is reported at BookingStage.BOOK; either way, this result is what
     * bookWithPayment returns.
     */
    private suspend fun bookInternal(
        cartId: String,
        body: ProcessOutBookBodyDTO,
        paymentMethod: CardInstallmentPaymentMethod
    ): Result<BookResponseDTO> = purchaseFlowRepository.bookWithProcessOut(cartId, Installments, body)
        .onFailure { result ->
            checkoutTrackingManager.onRequestError(result.exception, BookingStage.BOOK, paymentMethod)
        }

    /**
     * With no selected installment this returns an error without calling the repository.
     * bookWithPayment has already rejected that case, so that branch is not reached from there.
     */
    private suspend fun confirmInstallments(
        cartId: String,
        invoiceId: String,
        paymentMethod: CardInstallmentPaymentMethod
    ): Result<Unit> =
        paymentMethod.selectedInstallment
            ?.let { installment ->
                paymentRepository.createInstallmentPayment(
                    cartId = cartId,
                    paymentGatewayType = GatewayKind.PROCESSOUT,
                    paymentMethodType = Installments,
                    paymentIntentId = invoiceId,
                    installmentPlan = installment,
                    cardToken = paymentMethod.token
                ).onFailure {
                    checkoutTrackingManager.onRequestError(it.exception, BookingStage.CONFIRM, paymentMethod)
                }
            } ?: Result.Error(
                "Installment not selected for confirm payment",
            )

    /**
     * The booker itself goes into ProcessOutTokenLambda along with the manager and the method, and
     * isCaptchaRequired is passed through unchanged.
     */
    private suspend fun createPaymentToken(
        processOutManager: ProcessOutPaymentRepository,
        paymentMethod: CardInstallmentPaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<String> = captchaHandler.execute(
        isCaptchaRequired = isCaptchaRequired,
        action = CaptchaAction.CREATE_PAYMENT_TOKEN,
        block = ProcessOutTokenLambda(processOutManager, paymentMethod, this)
    )

    suspend fun bookWithPayment(
        cartId: String,
        currency: String,
        planCountryIso: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: CardInstallmentPaymentMethod,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // The manager is created before any validation, so it is built even when a later check
        // returns early.
        val processOutManager = factory.create(
            ClientTokenParams(
                cartId = cartId,
                currency = currency,
                paymentMethodType = Installments
            )
        )

        // If the lookup yields no value, the flow ends with "User not found"; user.email is needed
        // later for the book body.
        val user: User = userRepository.fetchCityList()
            .getOrNull()
            ?: return Result.Error("User not found")

        if (paymentMethod.selectedInstallment == null) {
            return Result.Error("Missing params for pay with installments")
        }

        // This is true only if actions holds a RequiredFields entry and the policy allows extra
        // fields for planCountryIso; null or empty actions give false. For example, actions =
        // [RequiredFields] with the policy returning false skips submission.
        val shouldSubmitExtraFields = paymentMethod.actions?.any {
            it is PaymentAction.RequiredFields &&
                mercadoPagoHideExtraFieldsFeatureChecker.shouldShowExtraFields(planCountryIso)
        } ?: false

        if (shouldSubmitExtraFields) {
            val userDetails = paymentMethod.userDetails
                ?: return UserInfoRequiredError(paymentMethod).toErrorResult()
            processOutManager.submitUserDetails(userDetails)
        }

        val tokenResponse: Result<String> = createPaymentToken(
            processOutManager = processOutManager,
            paymentMethod = paymentMethod,
            isCaptchaRequired = isCaptchaRequired
        )

        if (tokenResponse is Result.Error) {
            // castError re-types the token error so it can be returned as the booking result.
            return tokenResponse.castError()
        }

        val token = (tokenResponse as Result.Success).data
        // The same token string serves as the tracked payment id, the confirm call's invoiceId and
        // the book body's invoiceId.
        checkoutTrackingManager.setPaymentId(token)

        val confirmInstallmentsResult = confirmInstallments(
            cartId = cartId,
            invoiceId = token,
            paymentMethod = paymentMethod
        )

        if (confirmInstallmentsResult is Result.Error) {
            return confirmInstallmentsResult.castError()
        }

        checkoutTrackingManager.setCardBrand(paymentMethod.brandConfig)

        // Here the flow stops after a successful confirmation with ConfirmShouldSkipBookError, so
        // no book request is sent and the caller sees an error result.
        if (paymentMethod.hasLastUsedPaymentMethod()) {
            return ConfirmShouldSkipBookError().toErrorResult()
        }

        val referral = vouchersV2Repository.fetchReferral()
        val paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()
        val body = ProcessOutBookBodyDTO(
            invoiceId = token,
            referral = referral,
            email = user.email,
            seatingData = seatingData,
            paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(
                paymentAttemptId = paymentAttemptId,
            ),
        )

        return bookInternal(
            cartId = cartId,
            body = body,
            paymentMethod = paymentMethod
        )
    }
}

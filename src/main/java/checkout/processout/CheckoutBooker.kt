/*
 * Runs a checkout for an alternative payment method in one of two passes, chosen by whether the
 * method already carries an APM token. Without a token, it builds a ProcessOut manager from the
 * cart, currency and payment type, creates a payment token, and stores that token as the invoice
 * id on a copy of the method. It then fetches redirect data and returns it wrapped in an
 * APMDataRequiredError. With a token, it builds a ProcessOut book body and books through the
 * purchase-flow data source. Failures while creating the token or booking are reported to the
 * tracking listener, tagged with their stage.
 */
package checkout.processout

import app.network.result.Result
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.toPaymentType
import app.threeds2.ProcessOutManagerFactory
import app.threeds2.ProcessOutPaymentRepository
import captcha.CaptchaHandler
import datasource.PurchaseFlowDataSource as ShoppingCartService
import city2.CityRepository
import com.jalverex.fever.data.purchaseflow.data.model.BookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.APMDataRequiredError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import captchamodel.CaptchaAction
import vouchers.VouchersRepository

/**
 * Books payments for alternative payment methods. When the payment method has no APM token yet,
 * a payment token is created and an [APMDataRequiredError] is returned instead.
 * Also handles tracking of failed payment requests.
 */
class CheckoutBooker(
    private val vouchersRepository: VouchersRepository,
    private val userRepository: CityRepository,
    private val factory: ProcessOutManagerFactory,
    private val purchaseFlowRepository: ShoppingCartService,
    internal val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler
) {

    /**
     * Passes the booking result through, reporting a failure to the tracking listener under the
     * BOOK stage.
     */
    internal suspend fun bookPayment(
        cartId: String,
        body: ProcessOutBookBodyDTO,
        paymentMethod: AlternativePaymentMethod
    ) =
        purchaseFlowRepository.bookWithProcessOut(cartId, paymentMethod.toPaymentType(), body)
            .onFailure {
                checkoutTrackingManager.onRequestError(it.exception, BookingStage.BOOK, paymentMethod)
            }

    /**
     * Wraps the token request in captchaHandler.execute under the CREATE_PAYMENT_TOKEN action, so
     * the request receives whatever captcha token the handler supplies.
     */
    private suspend fun createPaymentToken(
        processOutManager: ProcessOutPaymentRepository,
        paymentMethod: AlternativePaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<String> =
        captchaHandler.execute(isCaptchaRequired, CaptchaAction.CREATE_PAYMENT_TOKEN) { captchaToken ->
            processOutManager.requestPayment(paymentMethod, captchaToken = captchaToken)
                .onFailure {
                    // Token-creation failures are tracked under the CREATION stage, which keeps
                    // them apart from booking failures.
                    checkoutTrackingManager.onRequestError(
                        it.exception,
                        BookingStage.CREATION,
                        paymentMethod
                    )
                }
        }

    /**
     * Initiates the booking process for the provided payment method and associated cart ID.
     *
     * @param cartId The cart ID associated with the payment.
     * @param currency The currency code used for the transaction.
     * @param seatingData Seating data, if applicable.
     * @param paymentMethod The payment method to use for booking.
     */
    suspend fun checkout(
        cartId: String,
        currency: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: AlternativePaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO> {
        val paymentType = paymentMethod.toPaymentType()
        // A fresh manager is built on each checkout call and is used only in the tokenless branch.
        val processOutManager = factory.create(ClientTokenParams(cartId, currency, paymentType))

        // If fetchCityList yields no value, checkout stops here with an error, before any token or
        // booking request is made.
        val user = userRepository.fetchCityList().getOrNull()?: return Result.Error("User not found")

        // Falls back to an empty string when there is no active city or country; the value is sent
        // only as issuer_country.
        val account = user.activeCity?.country.orEmpty()
        val referralCode = vouchersRepository.fetchReferral()

        // A method without an APM token has not been through the redirect step yet, so this call
        // prepares that step instead of booking.
        return if (paymentMethod.apmToken == null) {
            val paymentToken = createPaymentToken(processOutManager, paymentMethod, isCaptchaRequired)
            if (paymentToken is Result.Error) return paymentToken.castError()
            // The cast assumes that any result which is not a Result.Error is a Result.Success.
            val token = (paymentToken as Result.Success<String>).data
            // The new token is stored as invoiceId, the field the booking branch reads.
            val updaterMethodWithToken =
                AlternativePaymentMethod.copyWith(paymentMethod, paymentMethod.gatewayConfiguration, paymentMethod.apmToken, invoiceId = token)
            val redirectResult = processOutManager
                .fetchRedirectUrl(
                    updaterMethodWithToken,
                    token,
                    mapOf("issuer_country" to account)
                )
            // A redirect failure returns its error directly, without being reported to the
            // tracking listener.
            if (redirectResult is Result.Error) return redirectResult.castError()
            // The redirect data is handed back as an error so the caller can complete the APM flow
            Result.Error(
                exception = APMDataRequiredError(
                    updaterMethodWithToken,
                    redirectResult.getOrNull().toString()
                )
            )
        } else {
            // The payment attempt id is attached to the book body as payment metadata.
            val paymentAttempt = purchaseFlowRepository.getPaymentAttemptId()
            // invoiceId is asserted non-null, so this branch requires a method that already
            // carries an invoice id, such as the copy made in the tokenless branch.
            val bookBody = ProcessOutBookBodyDTO(
                invoiceId = paymentMethod.invoiceId!!,
                referralCode,
                user.email,
                seatingData,
                paymentMethod.apmToken,
                paymentMethod.toPaymentType().id,
                paymentMetadataDTO = BookBodyDTO.PaymentMetadataDTO(paymentAttempt)
            )

            // Booking failures are tracked under the BOOK stage inside bookPayment.
            bookPayment(cartId, bookBody, paymentMethod)
        }
    }
}

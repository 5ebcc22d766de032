/*
 * Creates a card payment method for a cart inside the captcha handler, choosing the payment
 * provider from the cart's available payment methods. createCardPayment passes the captcha token
 * to createCard, which loads the cart's payment method descriptors, reorders them with
 * prioritizeFirstGateway, and takes the first gateway of the Card descriptor. Raw card parameters
 * branch on that gateway's type to ProcessOut or Stripe handling, where country eligibility checks
 * can still send a Stripe gateway to ProcessOut. Form parameters go to the Jalvenex or PayU use
 * cases, and an unsupported gateway yields a Result.Error.
 */
package checkout.payment

import app.checkout.booking.AddCardUseCase
import app.network.result.Result
import app.network.result.castError
import app.network.result.mapSuspend
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.Marker
import app.payment.tokenization.NonTokenizedCardParams
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.payment.tokenization.GatewayGroup
import app.payment.tokenization.prioritizeFirstGateway
import app.payment3.CardPaymentUseCase
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import checkout.eligibility.InstallmentsMxChecker
import checkout.eligibility.PaymentEligibility
import checkout.eligibility.PaymentMethodEligibility
import checkout.processout.ProcessOutPaymentRepository
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.repository.PaymentRepository
import payu.PayUCardPaymentUseCase

/**
 * Holds only injected collaborators and no mutable state, so each call resolves its gateway afresh
 * from the repository.
 */
class PaymentConfirmUseCase(
    private val paymentRepository: PaymentRepository,
    private val createCardStripeUseCase: AddCardUseCase,
    private val createCardProcessOutUseCase: ProcessOutPaymentRepository,
    private val createCardPayUUseCase: PayUCardPaymentUseCase,
    private val createCardJalvenexUseCase: CardPaymentUseCase,
    private val stripeVsProcessOutFeatureChecker: PaymentMethodEligibility,
    private val mercadoPagoCCFeatureChecker: PaymentEligibility,
    private val captchaHandler: CaptchaHandler,
    private val installmentsFeatureChecker: InstallmentsMxChecker
) : CardPaymentService {

    /**
     * The block gets a nullable captcha token, which is handed unchanged to whichever provider
     * call ends up running.
     */
    override suspend fun createCardPayment(
        cartId: String,
        currency: String,
        country: String,
        isInvisibleCaptchaRequired: Boolean,
        cardParams: Marker,
    ): Result<PaymentMethod2> = captchaHandler.execute(
        isCaptchaRequired = isInvisibleCaptchaRequired,
        action = CaptchaAction.ADD_PAYMENT_METHOD,
    ) { captchaToken ->
        createCard(cartId, currency, country, cardParams, captchaToken)
    }

    private suspend fun createCard(
        cartId: String,
        currency: String,
        country: String,
        cardParams: Marker,
        captchaToken: String?
    ): Result<PaymentMethod2> {
        // The token params always carry the Card type, even when the ProcessOut path later wraps
        // the result as an installment method.
        val clientTokenParams = ClientTokenParams(cartId, currency, PaymentMethodType.Card)
        // A failed lookup returns at once with its error recast to the PaymentMethod2 result type,
        // so no provider is called.
        val availablePaymentMethodsInfo = when (val result = paymentRepository.getAvailablePaymentMethodsInfo(clientTokenParams.cartId)) {
            is Result.Error -> return result.castError()
            is Result.Success -> result.unwrap()
        }
        // Order matters here because the find below keeps only the first Card descriptor.
        val paymentMethodDescriptors = availablePaymentMethodsInfo.paymentMethodDescriptors
            .prioritizeFirstGateway()

        val paymentMethodDescriptor = paymentMethodDescriptors.find { it.type == PaymentMethodType.Card }
        // The gateway is null if there is no Card descriptor or its gateway list is null or empty.
        // A null gateway then gives an error on every path except the Jalvenex form.
        val gateway = paymentMethodDescriptor?.gateways?.getOrNull(0)

        // Raw card details go to Stripe or ProcessOut; prebuilt forms go to Jalvenex or PayU.
        return when (cardParams) {
            is NonTokenizedCardParams -> createCardForGateway(gateway, country, clientTokenParams, cardParams, paymentMethodDescriptors, captchaToken)
            is PaymentForm -> createCardByParams(gateway, clientTokenParams, cardParams, captchaToken)
        }
    }

    private suspend fun createProcessOutCard(
        country: String,
        clientTokenParams: ClientTokenParams,
        cardParams: NonTokenizedCardParams,
        gateway: PaymentGateway.ProcessOut?,
        paymentMethodDescriptors: List<GatewayGroup>,
        captchaToken: String?
    ): Result<PaymentMethod2> {

        // The installment wrapping runs only on a successful ProcessOut result; a failure passes
        // through mapSuspend untouched.
        return createCardProcessOutUseCase
            .processPayment(
                gateway,
                clientTokenParams,
                cardParams,
                captchaToken,
            )
            .mapSuspend {
                // Offer the card as an installments method when installments are available and enabled for the country
                val installmentsPaymentMethodDescriptor = paymentMethodDescriptors.find { it.type == PaymentMethodType.Installments }
                // Both conditions must hold. For example, an Installments descriptor exists but
                // the country check returns false, so the plain card is returned.
                if (installmentsPaymentMethodDescriptor != null && installmentsFeatureChecker.isMxInstallmentsEnabled(country)) {
                    val gatewayInfo = installmentsPaymentMethodDescriptor.gateways?.getOrNull(0)
                    // Actions come only from a ProcessOut gateway's extraData. Any other gateway
                    // type, or no gateway, still produces an installment method, just with null
                    // actions.
                    val actions = when(gatewayInfo){
                        is PaymentGateway.ProcessOut -> gatewayInfo.extraData?.actions
                        else -> null
                    }
                    ProcessOutPaymentMethod.CardInstallment.fromCard(
                        it,
                        actions,
                    )
                } else {
                    // Without an Installments descriptor or with the feature off, the card result
                    // is returned as is.
                    it
                }
            }
    }

    /**
     * The checks run in order and the first true one wins. The Stripe use case is reached only
     * when both eligibility checks are false.
     */
    private suspend fun createStripeCard(
        country: String,
        clientTokenParams: ClientTokenParams,
        cardParams: NonTokenizedCardParams,
        paymentMethodDescriptors: List<GatewayGroup>,
        gateway: PaymentGateway?,
        captchaToken: String?,
    ): Result<PaymentMethod2> = when {
        // The as? cast passes null to ProcessOut unless the gateway is a ProcessOut gateway.
        stripeVsProcessOutFeatureChecker.isStripeVsProcessOutEligible(country, paymentMethodDescriptors) ->
            createProcessOutCard(
                country,
                clientTokenParams,
                cardParams,
                gateway as? PaymentGateway.ProcessOut,
                paymentMethodDescriptors,
                captchaToken,
            )
        // This check runs only when the first one fails and leads to the same ProcessOut call.
        mercadoPagoCCFeatureChecker.isEligible(country, paymentMethodDescriptors) ->
            createProcessOutCard(
                country,
                clientTokenParams,
                cardParams,
                gateway as? PaymentGateway.ProcessOut,
                paymentMethodDescriptors,
                captchaToken,
            )
        else ->
            createCardStripeUseCase
                .addCard(clientTokenParams, cardParams, captchaToken)
                .mapSuspend { it }
    }

    /**
     * A null gateway also lands in the else branch, so its error message reads "gateway(null)".
     */
    private suspend fun createCardForGateway(
        gateway: PaymentGateway?,
        country: String,
        clientTokenParams: ClientTokenParams,
        cardParams: NonTokenizedCardParams,
        paymentMethodDescriptors: List<GatewayGroup>,
        captchaToken: String?,
    ): Result<PaymentMethod2> = when (gateway) {
        is PaymentGateway.ProcessOut ->
            createProcessOutCard(country, clientTokenParams, cardParams, gateway, paymentMethodDescriptors, captchaToken)

        is PaymentGateway.Stripe ->
            createStripeCard(country, clientTokenParams, cardParams, paymentMethodDescriptors, gateway, captchaToken)

        else -> Result.Error("Not supported gateway($gateway) for card payment method")
    }

    /**
     * The form subtype, not the gateway, picks the provider here.
     */
    private suspend fun createCardByParams(
        gateway: PaymentGateway?,
        clientTokenParams: ClientTokenParams,
        cardParams: PaymentForm,
        captchaToken: String?
    ): Result<PaymentMethod2> {
        // The Jalvenex path ignores the resolved gateway; only the WebForm path checks it.
        return when (cardParams) {
            is PaymentForm.JalvenexForm -> createCardJalvenexUseCase.submitCardPayment(clientTokenParams, cardParams, captchaToken)
            is PaymentForm.WebForm -> createPayUCard(gateway, clientTokenParams, cardParams, captchaToken)
        }
    }

    /**
     * A WebForm goes through only with a PayU gateway. A Stripe, ProcessOut or null gateway yields
     * an error without calling PayU.
     */
    private suspend fun createPayUCard(
        gateway: PaymentGateway?,
        clientTokenParams: ClientTokenParams,
        cardParams: PaymentForm.WebForm,
        captchaToken: String?,
    ): Result<PaymentMethod2> = when (gateway) {
        is PaymentGateway.PayU ->
            createCardPayUUseCase
                .createCardPayment(clientTokenParams, cardParams, captchaToken)
        else -> Result.Error("Not supported gateway($gateway) for card payment method")
    }
}

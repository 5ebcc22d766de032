/*
 * Wraps the Stripe Android SDK and the app's checkout repository so that payments for one cart can
 * be created, confirmed and completed. Construction does three things: it looks up the Stripe
 * gateway account for the cart's payment method type, initializes the SDK configuration with that
 * account's publishable key, and builds the Stripe client. A customer session records the API
 * version. The confirm methods build ConfirmPaymentIntentParams and pass them to
 * confirmPaymentIntent, which turns the intent's status into a Result. Actions the SDK must handle
 * come back as ThreeDSRequiredError, so the caller can run handleNextAction or a PaymentLauncher
 * and then call handlePaymentResult.
 */
package stripepayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.checkout.stripe.CheckoutPaymentRepository
import app.network.result.Result
import app.network.result.castError
import app.network.result.mapSuspend
import app.network.result.success
import errors.toErrorResult
import app.payment.mapper.toPaymentMethodTypeDto
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.NonTokenizedCardParams
import app.payment.tokenization.PaymentMethod as GatewayPaymentMethod
import app.payments.selection.PaymentSelection
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSRequiredError
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripeNoPublishableKeyException
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripePaymentConfirmationException
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyUpdateListener
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.confirmPaymentIntent
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.StripeIntent.Status
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import payment.GatewayType
import stripemapper.StripeCardMapper
import stripemapper.StripePaymentMethodMapper
import paymentintent.PaymentIntentStatus
import paymentintent.PaymentIntentWrapperMapper
import unnamed.StripeExceptionMapper
import org.json.JSONObject
import payment.methods2.GatewayAccountDataSource
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * When the repository and account source are not passed in, they are resolved from the global Koin
 * container at construction.
 */
class StripePaymentGateway(
    private val context: Context,
    private val stripeService: CheckoutPaymentRepository = GlobalContext.get().get(),
    private val clientTokenParams: ClientTokenParams,
    gatewayAccountDataSource: GatewayAccountDataSource = GlobalContext.get().get()
) {
    /**
     * This is read once at construction. If it is null, init throws
     * StripeNoPublishableKeyException, so every constructed gateway has an account, even though
     * later calls still read version through a safe call.
     */
    private val gatewayAccount: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? =
        gatewayAccountDataSource.getAccount(GatewayType.STRIPE, clientTokenParams.paymentMethodType.toPaymentMethodTypeDto())
    private val publishableKey: String
    /**
     * This is assigned only by setApiVersion, when the customer session calls its key provider.
     * createPaymentToken and toPaymentGatewayJson throw UninitializedPropertyAccessException if
     * they run before that.
     */
    private lateinit var apiVersion: String
    private val stripe: Stripe

    init {
        PaymentConfiguration.init(
            context,
            gatewayAccount?.publishableKey ?: throw StripeNoPublishableKeyException()
        )
        initCustomerSession()
        publishableKey = PaymentConfiguration.getInstance(context).publishableKey
        stripe = Stripe(context, publishableKey)
    }

    // The ephemeral key provider only records the requested API version.
    private fun initCustomerSession() = CustomerSession.initCustomerSession(context, ::setApiVersion)

    private fun setApiVersion(apiVersion: String, listener: EphemeralKeyUpdateListener) {
        this.apiVersion = apiVersion
    }

    private fun requiresSdkAction(intent: PaymentIntent): Boolean = intent.nextActionType == StripeIntent.NextActionType.UseStripeSdk

    /**
     * Copies the selection with the intent's id and client secret so the caller can resume
     * authentication. Only Card and GooglePay are handled. Any other selection throws
     * IllegalStateException, which the catch in confirmPaymentIntent maps through
     * StripeExceptionMapper.
     */
    private fun buildThreeDSRequiredError(paymentMethod: PaymentSelection, paymentIntentId: String, clientSecret: String) = when (paymentMethod) {
        is PaymentSelection.Card -> ThreeDSRequiredError(paymentMethod.copy(clientSecret = clientSecret, paymentIntentId = paymentIntentId))
        is PaymentSelection.GooglePay ->
            ThreeDSRequiredError(paymentMethod.copy(clientSecret = clientSecret, paymentIntentId = paymentIntentId))
        else ->
            error("${paymentMethod.id} does not have 3DS")
    }

    private suspend fun confirmPaymentIntent(paymentMethod: PaymentSelection, paymentData: ConfirmPaymentIntentParams): Result<PaymentIntent> = try {
        val paymentIntent = stripe.confirmPaymentIntent(paymentData)
        // For example, RequiresAction with a UseStripeSdk next action becomes
        // ThreeDSRequiredError, while RequiresPaymentMethod becomes
        // StripePaymentConfirmationException.
        when (paymentIntent.status) {
            Status.RequiresAction -> {
                if (requiresSdkAction(paymentIntent)) {
                    buildThreeDSRequiredError(
                        paymentMethod,
                        paymentIntent.id!!,
                        paymentIntent.clientSecret!!
                    ).toErrorResult()
                } else {
                    // RequiresAction with any other next action type cannot be finished through
                    // the SDK path, so it is reported as a confirmation failure carrying the
                    // intent.
                    Result.Error(exception = StripePaymentConfirmationException(paymentIntent))
                }
            }

            // A missing status is treated the same way as a declined or cancelled intent.
            Status.RequiresPaymentMethod, Status.Canceled, null -> Result.Error(exception = StripePaymentConfirmationException(paymentIntent))

            // These four statuses all count as success, and the caller receives the intent so it
            // can inspect the exact status.
            Status.Succeeded,
            Status.Processing,
            Status.RequiresCapture,
            Status.RequiresConfirmation -> paymentIntent.success()
        }
    } catch (e: Exception) {
        // Exceptions from the SDK call, and from building the 3DS error, end up here.
        Result.Error(exception = with(StripeExceptionMapper) { e.toPaymentError() })
    }

    suspend fun confirmWithPaymentMethodId(paymentMethod: PaymentSelection, clientSecret: String): Result<PaymentIntent> {
        // withShouldUseStripeSdk(true) asks Stripe to report required actions as UseStripeSdk,
        // which is the case that confirmPaymentIntent turns into ThreeDSRequiredError.
        val paymentIntentParams = ConfirmPaymentIntentParams
            .createWithPaymentMethodId(paymentMethod.id, clientSecret)
            .withShouldUseStripeSdk(true)

        return confirmPaymentIntent(paymentMethod, paymentIntentParams)
    }

    @Suppress("DEPRECATION")
    suspend fun confirmWithGooglePay(paymentMethod: PaymentSelection.GooglePay, clientSecret: String): Result<PaymentIntent> {
        // The Google Pay payment data JSON becomes PaymentMethodCreateParams, so the payment
        // method is created and the intent confirmed in one request.
        val paymentMethodCreateParams = PaymentMethodCreateParams.createFromGooglePay(JSONObject(paymentMethod.paymentData!!.toJson()))

        val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, clientSecret)
            .withShouldUseStripeSdk(true)

        return confirmPaymentIntent(paymentMethod, confirmParams)
    }

    /**
     * Passes the given id to the repository's attachPaymentMethod, together with the cart id and
     * the gateway account version.
     */
    suspend fun requestPaymentIntent(paymentIntentId: String, captchaToken: String?): Result<Unit> = stripeService.attachPaymentMethod(
        paymentMethodId = paymentIntentId,
        cartId = clientTokenParams.cartId,
        captchaToken = captchaToken,
        gatewayVersion = gatewayAccount?.version
    )

    /**
     * The repository response is converted to PaymentIntentStatus by PaymentIntentWrapperMapper.
     */
    suspend fun fetchPaymentIntentWrapper(paymentIntentId: String, clientSecret: String): Result<PaymentIntentStatus> = stripeService
        .confirmPixPaymentIntent(
            publishableKey = publishableKey,
            paymentIntentId = paymentIntentId,
            clientSecret = clientSecret
        ).mapSuspend { PaymentIntentWrapperMapper.map(it) }

    /**
     * Stripe creates a payment method from the raw card data, and the result is mapped to a card
     * selection.
     */
    suspend fun createCardPaymentMethod(cardParams: NonTokenizedCardParams): Result<PaymentSelection.Card> = try {
        val params = PaymentMethodCreateParams.create(
            card = StripeCardMapper.toCard(cardParams),
            billingDetails = StripeCardMapper.toBillingDetails(cardParams),
            metadata = cardParams.metadata
        )
        Result.Success(
            stripe.createPaymentMethod(params).let { StripePaymentMethodMapper.map(it) } as PaymentSelection.Card
        )
    } catch (e: Exception) {
        // Only the exception's message is kept in the error result.
        Result.Error(e.message)
    }

    /**
     * apiVersion must already be set by the customer session, because it is sent along with the
     * gateway account version.
     */
    suspend fun createPaymentToken(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String? = null,
        captchaToken: String?
    ): Result<StripePaymentToken> = stripeService.getStripeClientToken(
        cartId = cartId,
        gatewayVersion = gatewayAccount?.version,
        apiVersion = apiVersion,
        paymentMethodType = paymentMethodType,
        paymentMethodId = paymentMethodId,
        captchaToken = captchaToken
    )

    fun createPaymentLauncher(activity: ComponentActivity, paymentResultCallback: PaymentLauncher.PaymentResultCallback): PaymentLauncher =
        PaymentLauncher.create(
            activity = activity,
            publishableKey = publishableKey,
            stripeAccountId = null,
            callback = paymentResultCallback
        )

    /**
     * Builds a Google Pay tokenization specification that names Stripe as the gateway with this
     * gateway's API version and publishable key.
     */
    fun toPaymentGatewayJson() =
        JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put(
                "parameters",
                JSONObject(
                    mapOf(
                        "gateway" to "stripe",
                        "stripe:version" to apiVersion,
                        "stripe:publishableKey" to publishableKey
                    )
                )
            )
        }

    fun handleNextAction(activity: Activity, clientSecret: String) {
        // The activity is cast, so callers must pass a ComponentActivity.
        stripe.handleNextActionForPayment(activity as ComponentActivity, clientSecret)
    }

    suspend fun fetchPaymentMethods(): Result<List<GatewayPaymentMethod>> =
        stripeService
            .getPaymentMethods(
                gatewayVersion = gatewayAccount?.version,
                currency = clientTokenParams.currency
            ).run {
                // An error is re-typed with castError so it fits the list result type, while a
                // success passes through unchanged.
                when (this) {
                    is Result.Success -> this
                    is Result.Error -> this.castError()
                }
            }

    /**
     * Suspends until the payment result is known. If the request code and intent are not a Stripe
     * payment result, it resumes at once with an empty error. Otherwise the continuation is handed
     * to PaymentIntentCallback.
     */
    suspend fun handlePaymentResult(
        requestCode: Int,
        data: Intent?
    ): Result<Unit> =
        suspendCoroutine { continuation ->
            if (!stripe.isPaymentResult(requestCode, data)) {
                continuation.resume(Result.Error())
            } else {
                stripe.onPaymentResult(requestCode, data, PaymentIntentCallback(continuation))
            }
        }
}

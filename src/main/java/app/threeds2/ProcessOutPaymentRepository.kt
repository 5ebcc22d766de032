/*
 * Runs card and alternative payment flows by combining a backend payment service with an SDK
 * client. The flows cover creating invoices, tokenizing cards, requesting payments, authorizing
 * with 3DS and fetching redirect URIs. The gateway account is looked up once when the object is
 * built, and its version is sent with every backend call that takes one. SDK results (ApiResult)
 * are converted into the app's Result type by small mapper objects, and SDK failures go through
 * CardPaymentErrorMapper. requestPayment returns an invoice id, and authorizeWith3DS and
 * fetchRedirectUrl both take an invoice id as input.
 */
package app.threeds2

import android.net.Uri
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.result.success
import app.payment.mapper.toPaymentMethodTypeDto
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod.UserDetails
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.toPaymentType
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.AlternativePaymentMethodNotFound
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.network.exceptions.RestException
import com.calnedor.sdk.api.model.response.POCard
import app.ticket.mapper.ServiceLocator
import payment.methods2.GatewayAccountDataSource
import payment.GatewayType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import checkout2.PaymentMethod2 as PaymentMethodType
import qs.ProcessOutRepository
import qs.toProcessOutPaymentMethod
import sdkclient.ProcessOutClient
import sdkrequest.CardRequest
import sdkrequest.GatewayConfigurationsRequest
import sdkrequest.PaymentRedirectRequest
import sdkrequest.ThreeDSRequest
import result.ApiResult
import service.ThreeDsService as ThreeDSService
import unnamed.FeverCardPaymentErrorMapper as CardPaymentErrorMapper

/**
 * When no GatewayAccountDataSource is passed in, the default argument resolves one from the Koin
 * root scope at construction time.
 */
internal class ProcessOutPaymentRepository(
	private val appId: String,
	private val processOutService: ProcessOutRepository,
	private val clientTokenParams: ClientTokenParams,
	private val client: ProcessOutClient,
	gatewayAccountDataSource: GatewayAccountDataSource =
		ServiceLocator.koin().instance().rootScope().get(GatewayAccountDataSource::class, null, null),
) {

	/**
	 * This is read once, keyed by the PROCESS_OUT gateway and the payment method type from
	 * clientTokenParams. When no account is found it is null, and every call that uses its version
	 * then sends a null gatewayVersion.
	 */
	private val gatewayAccount: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? =
		gatewayAccountDataSource.getAccount(
			gatewayType = GatewayType.PROCESS_OUT,
			paymentMethodType = clientTokenParams.paymentMethodType.toPaymentMethodTypeDto()
		)

	suspend fun createInvoice(
		cartId: String,
		paymentMethodId: String,
		captchaToken: String?
	): Result<String> {
		return processOutService.attachPaymentMethod(
			cartId = cartId,
			gatewayVersion = gatewayAccount?.version,
			paymentMethodId = paymentMethodId,
			captchaToken = captchaToken
		)
	}

	/**
	 * Wraps the callback-based SDK authorize call in a coroutine that resumes with the mapped
	 * result. The two flags are opposite each other: allowAutoCapture true sends
	 * automaticallyCharge false and override3DSSettings true.
	 */
	suspend fun authorizeWith3DS(
		invoiceId: String,
		paymentMethod: ProcessOutPaymentMethod.Card,
		threeDSService: ThreeDSService,
		allowAutoCapture: Boolean,
	): Result<Unit> = suspendCoroutine { continuation ->

		try {
			client.threeDS().authorize(
				request = ThreeDSRequest(
					invoiceId = invoiceId,
					source = paymentMethod.token,
					automaticallyCharge = !allowAutoCapture,
					override3DSSettings = allowAutoCapture,
				),
				threeDSService = threeDSService
			) { result -> continuation.resume(result.mapResult(SuccessResultMapper, FailureResultMapper)) }
		} catch (error: Exception) {
			// Only an exception thrown directly by the authorize call reaches this point. It is
			// wrapped in a RestException rather than going through the card error mapper.
			continuation.resume(value = Result.Error(exception = RestException(cause = error)))
		}
	}

	suspend fun tokenizeCard(
		cardNumber: String,
		expMonth: Int,
		expYear: Int,
		cvc: String,
		preferredScheme: String?,
	): Result<String> {
		// fetchCard returns its ApiResult directly, with no callback. On success the result
		// becomes the string from POCard.p(), and on failure it becomes a mapped payment error.
		return client.cards()
			.fetchCard(
				request = CardRequest(
					number = cardNumber,
					expirationMonth = expMonth,
					expirationYear = expYear,
					cvc = cvc,
					preferredScheme = preferredScheme,
				)
			).mapResult(CardTokenMapper, FailureResultMapper)
	}

	suspend fun requestPayment(
		paymentMethod: ProcessOutPaymentMethod,
		installmentPlan: InstallmentPlan? = null,
		isDeviceFingerPrintRequired: Boolean = false,
		captchaToken: String?,
	): Result<String> {
		// The cart id comes from clientTokenParams, not from the caller. The service response is
		// reduced to just its invoiceId.
		return processOutService.createPaymentIntent(
			cartId = clientTokenParams.cartId,
			gatewayVersion = gatewayAccount?.version,
			redirectionLocation = buildReturnUrl(paymentMethod),
			paymentMethodType = paymentMethod.toPaymentType(),
			installmentPlan = installmentPlan,
			isDeviceFingerPrintRequired = isDeviceFingerPrintRequired,
			captchaToken = captchaToken
		).mapSuspend { it.invoiceId }
	}

	suspend fun fetchRedirectUrl(
		paymentMethod: ProcessOutPaymentMethod.AlternativePaymentMethod,
		invoiceId: String,
		data: Map<String, String>
	): Result<Uri> = suspendCancellableCoroutine { continuation ->

		try {
			val redirectRequest = PaymentRedirectRequest(
				invoiceId = invoiceId,
				gatewayConfigurationId = paymentMethod.gatewayConfiguration.id,
				data = data,
			)
			val redirectResult = client.payments().redirect(request = redirectRequest)
			// The isActive check keeps a coroutine that was already cancelled from being resumed.
			if (continuation.isActive)
				continuation.resume(value = redirectResult.mapResult(RedirectUriMapper, FailureResultMapper))
		} catch (error: Exception) {
			// Same as above, the continuation is resumed only if the coroutine is still active.
			if (continuation.isActive)
				continuation.resume(value = Result.Error(exception = RestException(cause = error)))
		}
	}

	suspend fun findPaymentMethod(
		gatewayConfigurationId: String,
		paymentMethodType: PaymentMethodType,
		assets: PaymentGateway.Assets?
	): Result<ProcessOutPaymentMethod.AlternativePaymentMethod> {
		// Every gateway configuration is fetched, and the first one whose id matches
		// gatewayConfigurationId is used. For example, if the ids are [a, b] and the requested id
		// is c, the call returns AlternativePaymentMethodNotFound. When assets is null, the
		// display name and description are passed as null.
		val response = client.gatewayConfigurations().fetchGatewayConfigurations(
			request = GatewayConfigurationsRequest()
		)
		// Here a failure response is wrapped in a RestException rather than passed through
		// FailureResultMapper.
		return when (response) {
			is ApiResult.DeepLinkListener -> Result.Error(exception = RestException(cause = response.exception))
			is ApiResult.Success -> response.data.gatewayConfigurations
				.firstOrNull { it.id == gatewayConfigurationId }
				?.let {
					it.toProcessOutPaymentMethod(
						paymentMethodType = paymentMethodType,
						displayName = assets?.displayName,
						displayDescription = assets?.displayDescription
					)
				}
				?.let { it.success() }
				?: Result.Error(exception = AlternativePaymentMethodNotFound)
		}
	}

	suspend fun listPaymentMethods() =
		processOutService.getPaymentMethods(
			gatewayVersion = gatewayAccount?.version,
			currency = clientTokenParams.currency
		)

	suspend fun submitUserDetails(userDetails: UserDetails) =
		processOutService.updateCustomer(userDetails = userDetails)

	private fun buildReturnUrl(paymentMethod: ProcessOutPaymentMethod): String? {
		if (paymentMethod is ProcessOutPaymentMethod.AlternativePaymentMethod) {
			return "$appId://processout/return"
		}
		return null
	}

	/**
	 * The when covers both ApiResult variants, so it handles every response. If no error mapper is
	 * given, the shared failure mapper is used.
	 */
	private fun <T, K> ApiResult<T>.mapResult(
		successTransformation: (ApiResult.Success<T>) -> Result<K>,
		errorTransformation: (ApiResult.DeepLinkListener) -> Result<K> = FailureResultMapper,
	): Result<K> {
		return when (this) {
			is ApiResult.DeepLinkListener -> errorTransformation(this)
			is ApiResult.Success -> successTransformation(this)
		}
	}

	private object SuccessResultMapper : (ApiResult.Success<Unit>) -> Result<Unit> {
		override fun invoke(result: ApiResult.Success<Unit>): Result<Unit> = Unit.success()
	}

	private object RedirectUriMapper : (ApiResult.Success<Uri>) -> Result<Uri> {
		override fun invoke(result: ApiResult.Success<Uri>): Result<Uri> = Result.Success(result.data)
	}

	private object CardTokenMapper : (ApiResult.Success<POCard>) -> Result<String> {
		override fun invoke(result: ApiResult.Success<POCard>): Result<String> = Result.Success(result.data.p())
	}

	/**
	 * Because it returns Result.Error<Nothing>, this single object can act as the error mapper for
	 * every result type K.
	 */
	private object FailureResultMapper :
		(ApiResult.DeepLinkListener) -> Result.Error<Nothing> {
		override fun invoke(result: ApiResult.DeepLinkListener): Result.Error<Nothing> =
			Result.Error(exception = with(CardPaymentErrorMapper) { result.toPaymentError() })
	}
}

/*
 * Implements ProcessOutRepository on top of PaymentApiV2, fixing the gateway to
 * GatewayType.PROCESS_OUT on each request. Each method wraps its network call in apiCall or
 * apiCallEmptyResponse from BaseService, which produces the Result. Responses are then reduced to
 * domain models or single values.
 */
package qs

import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod.UserDetails
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.processout.data.model.ProcessOutClientTokenDTO
import com.jalverex.fever.feature.checkout.processout.data.model.ProcessOutCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.mercadolibre.android.device.sdk.DeviceSDK
import app.payment.mapper.toPaymentMethodTypeDto
import payment.GatewayType
import payments.toApiUserDetailsDTO
import logging.Logger
import app.di.ServiceLocator

/**
 * Both dependencies default to ServiceLocator lookups, so callers can pass their own. The logger
 * is only handed to BaseService and is not kept as a property.
 */
public class ProcessOutRepositoryImpl(
    private val paymentApi: PaymentApiV2 = ServiceLocator.get(),
    logger: Logger = ServiceLocator.get()
) : ProcessOutRepository, BaseService(logger = logger) {
    override suspend fun getPaymentMethods(
        gatewayVersion: String?,
        currency: String
    ): Result<List<ProcessOutPaymentMethod.Card>> = apiCall {
        // Entries that are not CardPaymentMethodDTO map to null and are then filtered out. For
        // example, two cards and one other entry give a list of two cards.
        paymentApi.getPaymentMethods(
            gatewayVersion = gatewayVersion,
            gateway = GatewayType.PROCESS_OUT,
            currency = currency
        ).map { paymentMethodDTO ->
            when (paymentMethodDTO) {
                is CardPaymentMethodDTO -> paymentMethodDTO.toCardPaymentMethod()
                else -> null
            }
        }.filterNotNull()
    }

    /**
     * Only success or failure matters here, so the call goes through apiCallEmptyResponse and
     * yields Result<Unit>.
     */
    override suspend fun updateCustomer(userDetails: UserDetails): Result<Unit> =
        apiCallEmptyResponse {
            val apiUserDetails = userDetails.toApiUserDetailsDTO()
            paymentApi.updateCustomer(gateway = GatewayType.PROCESS_OUT, apiUserDetails)
        }

    override suspend fun attachPaymentMethod(
        cartId: String,
        gatewayVersion: String?,
        paymentMethodId: String,
        captchaToken: String?
    ): Result<String> =
        apiCall {
            // mapSuspend keeps only the response token, which must be present because !! throws
            // when it is null.
            paymentApi.attachPaymentMethod(
                gatewayVersion = gatewayVersion,
                paymentGatewayId = GatewayType.PROCESS_OUT,
                paymentMethodId = paymentMethodId,
                body = AttachPaymentMethodBody(cartId = cartId, captchaToken = captchaToken)
            )
        }.mapSuspend { apiResponse ->
            apiResponse.token!!
        }

    override suspend fun createPaymentIntent(
        cartId: String,
        gatewayVersion: String?,
        redirectionLocation: String?,
        paymentMethodType: PaymentMethod2,
        installmentPlan: InstallmentPlan?,
        isDeviceFingerPrintRequired: Boolean,
        captchaToken: String?
    ): Result<ProcessOutClientTokenDTO> =
        apiCall {
            // The fingerprint is gathered only when the flag is true; otherwise deviceFingerprint
            // is null in the body.
            val deviceFingerprint = if (isDeviceFingerPrintRequired) {
                DeviceSDK.c().b()
            } else {
                null
            }
            // gatewayVersion and cartId are passed by position, so their order must match the API
            // signature. installmentsCount is null when no plan is given.
            paymentApi.getProcessOutClientToken(
                gatewayVersion,
                cartId,
                body = ProcessOutCreatePaymentIntentBodyDTO(
                    paymentMethodType = paymentMethodType.toPaymentMethodTypeDto(),
                    redirectionLocation = redirectionLocation,
                    installmentsCount = installmentPlan?.count,
                    deviceFingerprint = deviceFingerprint,
                    captchaToken = captchaToken
                )
            )
        }
}
